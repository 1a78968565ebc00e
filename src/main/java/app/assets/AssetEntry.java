package app.assets;

import v.b.a.z.s_2;

public class AssetEntry
{
    public String name;
    public AssetType assetType;
    public String url;
    public long size;
    public boolean atlas;

    public AssetEntry(s_2 rawAssetEntry)
    {
        // valueOf matches constant names exactly and is case-sensitive. "texture" throws
        // IllegalArgumentException, and a null kind throws NullPointerException.
        this.assetType = AssetType.valueOf(rawAssetEntry.N("kind"));
        this.name = rawAssetEntry.N("name");
        this.url = rawAssetEntry.N("url");
        this.size = rawAssetEntry.J("size");
        this.atlas = rawAssetEntry.z("atlas");
    }

    public enum AssetType
    {
        Texture,
        Sound,
        Music,
        BitmapFont,
    }
}
