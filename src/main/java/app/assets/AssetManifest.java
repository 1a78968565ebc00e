package app.assets;

import java.util.HashMap;
import java.util.Map;

import v.b.a.i_2;
import v.b.a.z.r;
import v.b.a.z.s_2;

public class AssetManifest
{
    /**
     * These maps are static, and every constructor call replaces them. A second AssetManifest
     * discards what earlier ones loaded.
     */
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

    public final void readEntries(s_2 rawEntries, Map<String, AssetEntry> entryMap)
    {
        for (int i = 0; i < rawEntries.j; i++)
        {
            s_2 rawEntry = rawEntries.x(i);
            AssetEntry assetEntry = new AssetEntry(rawEntry);
            // Within one map a later entry with the same name overwrites the earlier one.
            entryMap.put(assetEntry.name, assetEntry);
        }
    }

    public final void loadManifest()
    {
        // When called from the constructor, this reads the default manifestPath, because field
        // initializers run before the constructor body.
        readManifest(new r().a(i_2.e.a(manifestPath)));
    }

    public final void readManifest(s_2 jsonManifest)
    {
        // The three sections fill separate maps, so one name may appear in more than one of them.
        readEntries(jsonManifest.y("assetsPre"), preAssets);
        readEntries(jsonManifest.y("assets"), assets);
        readEntries(jsonManifest.y("assetsLate"), lateAssets);
    }
}
