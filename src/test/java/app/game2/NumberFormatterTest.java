/*
 * Checks the two texts NumberFormatter makes: a short form with a unit letter, and the full number
 * grouped by dots.
 */
package app.game2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberFormatterTest {

    @Test
    public void compactTextUsesTheLargestUnitWithOneCutDecimal() {
        assertEquals("999", NumberFormatter.formatCompact(999));
        // A whole number of units shows no decimal, so 5000 is 5K and not 5.0K.
        assertEquals("5K", NumberFormatter.formatCompact(5000));
        assertEquals("1.2M", NumberFormatter.formatCompact(1_200_000));
        assertEquals("3.5B", NumberFormatter.formatCompact(3_500_000_000L));
    }

    @Test
    public void groupedTextSeparatesThousandsWithDots() {
        assertEquals("999", NumberFormatter.formatGrouped(999));
        assertEquals("5.000.000", NumberFormatter.formatGrouped(5_000_000));
    }
}
