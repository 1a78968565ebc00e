/*
 * Loads and hands out the game's textures, fonts, sounds, music and atlases through one
 * AssetManager reached via a static instance. The constructor registers that manager with
 * AssetProtection and merges the three AssetManifest maps into assetInfos. It then loads the
 * preAssets group and the particle atlas before returning. load() blocks on two texture atlases,
 * then queues the assets group and either finishes it at once or leaves it to update(), frame by
 * frame. The static getters look up an AssetEntry by key and read the loaded object from the
 * manager or from dataTextureAtlas, so the constructor must have run and that asset must be
 * loaded.
 */
package app.game;

import app.assets.AssetEntry;
import app.assets.AssetManifest;

import java.util.HashMap;
import java.util.Map;
import assetprotection.AssetProtection;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;


public class Assets{

    /**
     * Set by the constructor; every static getter reads through it, so calling one before an
     * Assets exists throws NullPointerException.
     */
    public static Assets         instance;
    public AssetManager          assetManager;
    public TextureAtlas                           particleAtlas;

    public Runnable                     onLoaded;
    public AssetManifest                assetGroups;
    /**
     * Key-to-entry lookup for all three manifest groups; a missing key yields null, and the
     * getters then throw when they read entry.url.
     */
    public Map<String, AssetEntry>     assetInfos;
    public TextureAtlas                 dataTextureAtlas;
    /**
     * Static, so it outlives any one Assets; load() stores the figure atlas in it under "figure".
     */
    static public HashMap<String, TextureAtlas> atlasCache = new HashMap<>();
    /** The white texture every colour image of UiFactory.createColorImage shares. */
    public Texture                  colorTexture = UiFactory.createTexture(1, 1);

    public Assets(){
        instance = this;
        assetManager = new AssetManager();
        assetGroups = new AssetManifest();
        assetInfos = new HashMap<>();
        AssetProtection.register(true, assetManager, new String[] { "Preload", "Atlas", "Fonts", "spine" });
        initAssets();
    }

    // frames are registered under the name followed by the frame index
    public static TextureRegion getFrame(String name, int frameIndex){
        // The key is the name followed by the index, e.g. "coin" and 3 give "coin3".
        AssetEntry entry = instance.assetInfos.get(name + frameIndex);
        // Keeps only the text before the first dot, so "hero/run3.png" becomes "hero/run3", the
        // region name searched in the atlas.
        String assetName = entry.url.split("\\.")[0];
        // Falls back to a standalone texture when load() has not yet set the atlas or the entry is
        // not packed in it; that texture must already be loaded by the manager.
        if (instance.dataTextureAtlas == null || entry.atlas == false){
            return new TextureRegion(instance.assetManager.get(entry.url, Texture.class));
        }
        return instance.dataTextureAtlas.findRegion(assetName);
    }

    public static BitmapFont getFont(final String key){
        AssetEntry entry = instance.assetInfos.get(key);
        return instance.assetManager.get(entry.url, BitmapFont.class);
    }

    public static TextureAtlas getParticleAtlas(){
        return instance.particleAtlas;
    }

    public static Sound getSound(final String key){
        AssetEntry entry = instance.assetInfos.get(key);
        return instance.assetManager.get(entry.url, Sound.class);
    }

    public static TextureRegion getTextureRegion(String name){
        AssetEntry entry = instance.assetInfos.get(name);
        String assetName = entry.url.split("\\.")[0];
        // Unlike getFrame there is no null check on dataTextureAtlas, so atlas entries need load()
        // to have run first.
        if (entry.atlas == false)
            return new TextureRegion(instance.assetManager.get(entry.url, Texture.class));
        return instance.dataTextureAtlas.findRegion(assetName);
    }

    public static TextureRegion loadTextureFromBytes(String fileHandleReference){
        // Reads the file directly, outside the AssetManager, so the manager does not track the
        // returned texture and the caller owns it.
        byte[] bytes = Gdx.files.internal(fileHandleReference).readBytes();
        // Bytes that AssetProtection reports as protected are replaced by its decoded form before
        // Pixmap parses them.
        if (AssetProtection.isProtected(bytes)) bytes = AssetProtection.decode(bytes);

        Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
        Texture texture = new Texture(pixmap);
        // The texture holds its own copy of the image, so the decoded pixmap is released.
        pixmap.dispose();

        return new TextureRegion(texture);
    }

    public void load(final Runnable runnable){

        // The atlases are queued and finishLoading() runs before get() fetches them. The main asset
        // set is queued only after that.
        assetManager.load("Atlas/dataTexture.atlas", TextureAtlas.class);
        assetManager.load("spine/figure.atlas", TextureAtlas.class);
        assetManager.finishLoading();
        dataTextureAtlas = assetManager.get("Atlas/dataTexture.atlas", TextureAtlas.class);

        atlasCache.put("figure", assetManager.get("spine/figure.atlas", TextureAtlas.class));
        // Only queued here; the assets group completes below or through update().
        loadAssets(AssetManifest.assets);

        // Without a runnable finishLoading() is called here; otherwise update() runs the runnable once
        // the asset manager's update() returns true.
        if (runnable == null) assetManager.finishLoading();
        else onLoaded = runnable;
    }

    public final void loadAssets(Map<String, AssetEntry> assetMap){
        for (AssetEntry entry : assetMap.values())
            loadAsset(entry);
    }

    /**
     * Texture entries marked atlas are not queued because their regions come from
     * dataTextureAtlas; an asset type without a case queues nothing.
     */
    public void loadAsset(AssetEntry entry){
        try{
            switch (entry.assetType){
            case BitmapFont:
                assetManager.load(entry.url, BitmapFont.class);
                break;
            case Music:
                assetManager.load(entry.url, Music.class);
                break;
            case Texture:
                if (entry.atlas == false){
                    assetManager.load(entry.url, Texture.class);
                }
                break;
            case Sound:
                assetManager.load(entry.url, Sound.class);
                break;

            }
        } catch (Exception exception){
            // assets that fail to queue are skipped
        }
    }

    public final void initAssets(){

        // Order matters for keys that appear in more than one group: lateAssets overwrites assets,
        // which overwrites preAssets.
        assetInfos.putAll(AssetManifest.preAssets);
        assetInfos.putAll(AssetManifest.assets);
        assetInfos.putAll(AssetManifest.lateAssets);

        // Only preAssets is queued here; assets waits for load(), and lateAssets gets lookup
        // entries but is not queued by this class.
        loadAssets(AssetManifest.preAssets);

        // Built directly from the file, outside the manager, and synchronously, so
        // getParticleAtlas works as soon as the constructor returns.
        particleAtlas = new TextureAtlas(Gdx.files.internal("Particle/dataTexture.atlas"));
        // Blocks until every preAssets entry is loaded, so those getters work immediately after
        // construction.
        assetManager.finishLoading();
    }

    public void update(){
        // No callback means nothing is waiting, so the manager is not polled.
        if (onLoaded == null) return;
        // Each call advances loading a step; when it reports done, the callback runs once and is
        // cleared so later frames return early.
        if (assetManager.update()){
            onLoaded.run();
            onLoaded = null;
        }
    }
}
