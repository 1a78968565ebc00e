/*
 * Downloads a URL's whole response body into a byte array over a blocking HTTP connection; the
 * stream closes before the finally block disconnects, whether reading succeeds or throws.
 */
package app.game;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking GET, so callers run it on their own thread.
 */
public class DataLoader {

    /**
     * The whole body; a failed request throws.
     */
    public static byte[] loadBytes(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Only the n bytes just read are copied, since a read may fill less than the buffer.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
