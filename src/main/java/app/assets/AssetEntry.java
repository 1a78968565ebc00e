/*
 * Holds one asset record read from a JSON object with keys kind, name, url, size and atlas; kind
 * must spell an AssetType constant exactly, since valueOf throws IllegalArgumentException
 * otherwise.
 */
package app.assets;

import com.badlogic.gdx.utils.JsonValue;


public class AssetEntry
{
    public String name;
    public AssetType assetType;
    public String url;
    public long size;
    public boolean atlas;

    public AssetEntry(JsonValue rawAssetEntry)
    {
        this.assetType = AssetType.valueOf(rawAssetEntry.getString("kind"));
        this.name = rawAssetEntry.getString("name");
        this.url = rawAssetEntry.getString("url");
        this.size = rawAssetEntry.getLong("size");
        this.atlas = rawAssetEntry.getBoolean("atlas");
    }

    public enum AssetType
    {
        Texture,
        Sound,
        Music,
        BitmapFont,
    }
}
