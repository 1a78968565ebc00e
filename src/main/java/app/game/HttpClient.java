package app.game;

import java.nio.charset.StandardCharsets;

import v.b.a.z.r;
import v.b.a.z.s_2;

public class HttpClient {

    /**
     * Blocking GET whose UTF-8 body is parsed as JSON.
     */
    public static s_2 get(String url) throws Exception {
        return new r().parse(new String(DataLoader.loadBytes(url), StandardCharsets.UTF_8));
    }
}
