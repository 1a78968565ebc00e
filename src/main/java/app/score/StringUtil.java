/*
 * Encodes text for URLs, hashes it with MD5 into hex, and makes random alphanumeric strings. The
 * only state the methods share is the one SecureRandom that randomString draws from.
 */
package app.score;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class StringUtil {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e); // every Java platform has UTF-8
        }
    }

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits.
     */
    public static String hash(String text) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        // Each of the 16 digest bytes becomes two hex digits, which gives the 32 characters. %x
        // prints a Byte as unsigned, so the byte -1 becomes ff and never takes a minus sign.
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * length letters and digits.
     */
    public static String randomString(int length) {
        StringBuilder text = new StringBuilder();
        // A zero or negative length skips the loop and returns an empty string. Each character is
        // drawn uniformly from the 62 in LETTERS.
        for (int i = 0; i < length; i++) {
            text.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        }
        return text.toString();
    }
}
