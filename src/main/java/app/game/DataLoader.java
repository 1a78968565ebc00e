package app.game;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/**
 * Blocking GET, so callers run it on their own thread.
 */
public class DataLoader {

    /**
     * The whole body; a failed request throws.
     */
    public static byte[] loadBytes(String url) throws Exception {
        URL link = new URL(url);
        // Characters a URL may not hold (the turn log sends JSON in its query) are quoted, as
        // Android's HTTP stack does.
        link = new URI(link.getProtocol(), link.getAuthority(), link.getPath(), link.getQuery(), null).toURL();
        HttpURLConnection connection = (HttpURLConnection) link.openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
