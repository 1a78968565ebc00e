/*
 * Reads the asset list file at manifestPath through Gdx.files.internal and puts each entry of its
 * assetsPre, assets and assetsLate arrays into the matching static map, keyed by name. Each
 * constructor call replaces all three maps and loads at once.
 */
package app.assets;

import java.util.HashMap;
import java.util.Map;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;


public class AssetManifest
{
    public static Map<String, AssetEntry> assets;
    public static Map<String, AssetEntry> preAssets;
    public static Map<String, AssetEntry> lateAssets;
    public String manifestPath = "gameAssets.txt";

    public AssetManifest()
    {
        this.assets = new HashMap<>();
        this.preAssets = new HashMap<>();
        this.lateAssets = new HashMap<>();
        loadManifest();
    }

    public final void readEntries(JsonValue rawEntries, Map<String, AssetEntry> entryMap)
    {
        for (int i = 0; i < rawEntries.size; i++)
        {
            AssetEntry assetEntry = new AssetEntry(rawEntries.get(i));
            // A repeated name overwrites the earlier entry.
            entryMap.put(assetEntry.name, assetEntry);
        }
    }

    public final void loadManifest()
    {
        readManifest(new JsonReader().parse(Gdx.files.internal(manifestPath)));
    }

    /**
     * A missing key makes get return null, and readEntries then fails reading size.
     */
    public final void readManifest(JsonValue jsonManifest)
    {
        readEntries(jsonManifest.get("assetsPre"), preAssets);
        readEntries(jsonManifest.get("assets"), assets);
        readEntries(jsonManifest.get("assetsLate"), lateAssets);
    }
}
