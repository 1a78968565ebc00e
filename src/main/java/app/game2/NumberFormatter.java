/*
 * Formats money amounts as short unit text or as dot-grouped full numbers; negatives reuse the
 * positive form with a leading minus.
 */
package app.game2;

/**
 * Money text. Callers add any "$" themselves.
 */
public class NumberFormatter {
    private static final String[] UNITS = {"K", "M", "B"};

    /**
     * Short text in the largest unit reached, with one decimal cut off (not rounded) and left out
     * when 0: 999 -> "999", 5000 -> "5K", 1250000 -> "1.2M".
     */
    public static String formatCompact(long value) {
        if (value < 0) return "-" + formatCompact(-value);
        if (value < 1000) return String.valueOf(value);
        int unit = 0;
        long size = 1000;
        // The unit stops at B, so 5000000000000 gives "5000B".
        while (unit < UNITS.length - 1 && value >= size * 1000) {
            size *= 1000;
            unit++;
        }
        // tenths is the first digit after the unit: for 1250000, 250000 / 100000 = 2.
        long tenths = value % size / (size / 10);
        return value / size + (tenths > 0 ? "." + tenths : "") + UNITS[unit];
    }

    /**
     * The full number with a '.' between groups of three digits: 5000000 -> "5.000.000".
     */
    public static String formatGrouped(long value) {
        if (value < 0) return "-" + formatGrouped(-value);
        StringBuilder text = new StringBuilder(String.valueOf(value));
        // Dots go in from the right so the lower indexes stay valid: 1234567 gets a dot at 4, then
        // at 1, giving "1.234.567".
        for (int i = text.length() - 3; i > 0; i -= 3) {
            text.insert(i, '.');
        }
        return text.toString();
    }
}
