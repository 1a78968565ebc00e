/*
 * Turns a URL into a parsed JSON tree: DataLoader fetches the bytes, which are decoded as UTF-8
 * and handed to libGDX's JsonReader.
 */
package app.game;

import java.nio.charset.StandardCharsets;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;


public class HttpClient {

    /**
     * Blocking GET whose UTF-8 body is parsed as JSON.
     */
    public static JsonValue get(String url) throws Exception {
        return new JsonReader().parse(new String(DataLoader.loadBytes(url), StandardCharsets.UTF_8));
    }
}
