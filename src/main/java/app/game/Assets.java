package app.game;

import app.assets.AssetEntry;
import app.assets.AssetManifest;

import java.util.HashMap;
import java.util.Map;

import v.b.a.q.e_2;
import v.b.a.u.s.m_2;
import v.b.a.u.s.n;

public class Assets{

    public static Assets         instance;
    public e_2          assetManager;
    public m_2                           particleAtlas;

    public Runnable                     onLoaded;
    public AssetManifest                assetGroups;
    public Map<String, AssetEntry>     assetInfos;
    public m_2                 dataTextureAtlas;
    static public HashMap<String, m_2> atlasCache = new HashMap<>();
    /** The white texture every colour image of UiFactory.createColorImage shares. */
    public v.b.a.u.m_2                  colorTexture = UiFactory.createTexture(1, 1);

    public Assets(){
        instance = this;
        assetManager = new e_2();
        assetGroups = new AssetManifest();
        assetInfos = new HashMap<>();
        v.d.b.c(true, assetManager, new String[] { "Preload", "Atlas", "Fonts", "spine" });
        initAssets();
    }

    // frames are registered under the name followed by the frame index
    public static n getFrame(String name, int frameIndex){
        String nameAndIndex = name + Integer.toString(frameIndex);
        AssetEntry entry = instance.assetInfos.get(nameAndIndex);
        // The atlas name is the url up to its first dot, so "ui/coin.png" gives "ui/coin". An
        // unknown name leaves entry null and fails here.
        String assetName = entry.url.split("\\.")[0];
        // Falls back to a standalone texture while the atlas is not loaded yet or when the entry
        // is not an atlas entry.
        if (instance.dataTextureAtlas == null || entry.atlas == false){
            return new n(instance.assetManager.v(entry.url, v.b.a.u.m_2.class));
        }
        return instance.dataTextureAtlas.j(assetName);
    }

    public static v.b.a.u.s.b getFont(final String key){
        AssetEntry entry = instance.assetInfos.get(key);
        return instance.assetManager.v(entry.url, v.b.a.u.s.b.class);
    }

    public static m_2 getParticleAtlas(){
        return instance.particleAtlas;
    }

    public static v.b.a.r.b getSound(final String key){
        AssetEntry entry = instance.assetInfos.get(key);
        return instance.assetManager.v(entry.url, v.b.a.r.b.class);
    }

    public static n getTextureRegion(String name){
        AssetEntry entry = instance.assetInfos.get(name);
        String assetName = entry.url.split("\\.")[0];
        // Unlike getFrame, this has no check on dataTextureAtlas, so atlas entries need load() to
        // have run first.
        if (entry.atlas == false)
            return new n(instance.assetManager.v(entry.url, v.b.a.u.m_2.class));
        return instance.dataTextureAtlas.j(assetName);
    }

    public static n loadTextureFromBytes(String fileHandleReference){
        byte[] bytes = v.b.a.i_2.e.a(fileHandleReference).q();
        if (v.d.b.k(bytes)) bytes = v.d.b.h(bytes);

        v.b.a.u.k_2 pixmap = new v.b.a.u.k_2(bytes, 0, bytes.length);
        v.b.a.u.m_2 texture = new v.b.a.u.m_2(pixmap);
        // The texture holds its own copy of the image, so the decoded pixmap is released.
        pixmap.dispose();

        return new n(texture);
    }

    public void load(final Runnable runnable){

        // The atlases are queued and p() runs before v() fetches them. The main asset set is
        // queued only after that.
        assetManager.W("Atlas/dataTexture.atlas", m_2.class);
        assetManager.W("spine/figure.atlas", m_2.class);
        assetManager.p();
        dataTextureAtlas = assetManager.v("Atlas/dataTexture.atlas", m_2.class);

        atlasCache.put("figure", assetManager.v("spine/figure.atlas", m_2.class));
        loadAssets(AssetManifest.assets);

        // Without a runnable p() is called here; otherwise update() runs the runnable once e0()
        // returns true.
        if (runnable == null) assetManager.p();
        else onLoaded = runnable;
    }

    public final void loadAssets(Map<String, AssetEntry> assetMap){
        for (AssetEntry entry : assetMap.values())
            loadAsset(entry);
    }

    public void loadAsset(AssetEntry entry){
        try{
            switch (entry.assetType){
            case BitmapFont:
                assetManager.W(entry.url, v.b.a.u.s.b.class);
                break;
            case Music:
                assetManager.W(entry.url, v.b.a.r.a.class);
                break;
            case Texture:
                // Atlas textures are not queued here; they are served from dataTextureAtlas.
                if (entry.atlas == false){
                    assetManager.W(entry.url, v.b.a.u.m_2.class);
                }
                break;
            case Sound:
                assetManager.W(entry.url, v.b.a.r.b.class);
                break;

            }
        } catch (Exception exception){
            // assets that fail to queue are skipped
        }
    }

    public final void initAssets(){

        // All three groups are indexed so lookups work for any of them, but only preAssets is
        // queued here. On a shared key the later map wins.
        assetInfos.putAll(AssetManifest.preAssets);
        assetInfos.putAll(AssetManifest.assets);
        assetInfos.putAll(AssetManifest.lateAssets);

        loadAssets(AssetManifest.preAssets);

        particleAtlas = new m_2(v.b.a.i_2.e.a("Particle/dataTexture.atlas"));
        assetManager.p();
    }

    public void update(){
        if (onLoaded == null) return;
        if (assetManager.e0()){
            onLoaded.run();
            // Cleared after running, so the runnable fires only once.
            onLoaded = null;
        }
    }
}
