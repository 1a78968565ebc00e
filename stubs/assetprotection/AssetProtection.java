// Stand-in for the game's asset-protection helper: decodes nothing; plain PNG, JPEG and text files pass as unprotected.
package assetprotection;

import com.badlogic.gdx.assets.AssetManager;

public final class AssetProtection {
    private AssetProtection() {
    }

    /** Registers the protected folders: nothing to do, the asset manager reads their files as they are. */
    public static void register(boolean enabled, AssetManager assetManager, String[] folderNames) {
    }

    /** Is the buffer protected? A plain PNG, JPEG or text is not; anything else cannot be read here. */
    public static boolean isProtected(byte[] data) {
        if (startsWith(data, 0x89, 'P', 'N', 'G') || startsWith(data, 0xFF, 0xD8, 0xFF) || isText(data)) return false;
        throw new IllegalArgumentException("not a plain PNG, JPEG or text file, and this build has no decoder");
    }

    /** The decoder: there is none. */
    public static byte[] decode(byte[] data) {
        throw new UnsupportedOperationException("this build has no decoder for protected assets");
    }

    private static boolean startsWith(byte[] data, int... magic) {
        if (data.length < magic.length) return false;
        for (int i = 0; i < magic.length; i++)
            if ((data[i] & 0xFF) != magic[i]) return false;
        return true;
    }

    private static boolean isText(byte[] data) {
        for (byte value : data)
            if ((value & 0xFF) < 0x20 && value != '\n' && value != '\r' && value != '\t') return false;
        return true;
    }
}
