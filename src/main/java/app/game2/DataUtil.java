/*
 * Wraps libGDX file and JSON calls: whole JSON files are read from or written to local storage,
 * string lists convert to and from JSON arrays, and fetchUrl runs DataLoader on a background
 * thread and drops the body.
 */
package app.game2;

import java.util.ArrayList;
import java.util.List;

import app.game.DataLoader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.JsonReader;


/**
 * JSON files in local storage, string lists in JSON, and a GET whose answer nobody reads.
 */
public class DataUtil {

    public static JsonValue loadJson(String fileName) {
        return new JsonReader().parse(Gdx.files.local(fileName));
    }

    public static void saveJson(String fileName, JsonValue json) {
        // The false argument overwrites the file instead of appending; the output is standard JSON
        // with quoted names.
        Gdx.files.local(fileName).writeString(json.toJson(JsonWriter.OutputType.json), false);
    }

    /**
     * A new list the caller may change.
     */
    public static List<String> toStringList(JsonValue array) {
        List<String> list = new ArrayList<>();
        // Each child of the array is read with asString, in array order.
        for (JsonValue item : array) {
            list.add(item.asString());
        }
        return list;
    }

    public static JsonValue fromStringList(List<String> list) {
        JsonValue array = new JsonValue(JsonValue.ValueType.array);
        for (String item : list) {
            array.addChild(new JsonValue(item));
        }
        return array;
    }

    /**
     * Sends the request on a new thread and returns at once; a failure is only printed.
     */
    public static void fetchUrl(final String url) {
        // Each call starts a thread of its own.
        new Thread(new Runnable() {
            public void run() {
                try {
                    DataLoader.loadBytes(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
