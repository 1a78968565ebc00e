// Stand-in for libGDX's ParticleEffect (shrunk names): reads a .p file's emitters, checking their images are in an atlas; draws nothing.
package v.b.a.u.s;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class f_2 {
    private final v.b.a.z.a<g_2> emitters = new v.b.a.z.a<>();

    /** load(effectFile, atlas): the emitters of a libGDX .p file, each image path found in the atlas. */
    public void q(FileHandle effectFile, m_2 atlas) {
        String[] lines;
        try {
            lines = effectFile.readString("UTF-8").split("\r?\n");
        } catch (RuntimeException e) {
            throw new GdxRuntimeException("Error loading effect: " + effectFile, e);
        }
        emitters.clear();
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].trim().isEmpty()) continue;
            String section = "";
            float duration = 0;
            boolean continuous = false;
            v.b.a.z.a<String> paths = new v.b.a.z.a<>();
            // The emitter's sections run up to its image paths, which end at a blank line.
            for (i++; i < lines.length; i++) {
                String line = lines[i].trim();
                if (line.startsWith("- ") && line.endsWith(" -")) {
                    section = line;
                    if (section.startsWith("- Image Path")) break;
                } else if (section.equals("- Duration -") && line.startsWith("lowMin:")) {
                    duration = Float.parseFloat(line.substring(7).trim());
                } else if (section.equals("- Options -") && line.startsWith("continuous:")) {
                    continuous = Boolean.parseBoolean(line.substring(11).trim());
                }
            }
            for (i++; i < lines.length && !lines[i].trim().isEmpty(); i++) {
                paths.e(lines[i].trim());
                if (section.equals("- Image Path -")) break;
            }
            ParticleEmitter emitter = new ParticleEmitter(duration, continuous);
            for (String path : paths) {
                String imageName = path.replace('\\', '/').substring(path.replace('\\', '/').lastIndexOf('/') + 1);
                if (imageName.lastIndexOf('.') != -1) imageName = imageName.substring(0, imageName.lastIndexOf('.'));
                n region = atlas.j(imageName);
                if (region == null) throw new IllegalArgumentException("SpriteSheet missing image: " + imageName);
            }
            emitters.e(emitter);
        }
    }

    /** setPosition. */
    public void T(float x, float y) {
    }

    /** getEmitters. */
    public v.b.a.z.a<g_2> j() {
        return emitters;
    }

    /** start. */
    public void P() {
        for (g_2 emitter : emitters)
            emitter.start();
    }

    /** scaleEffect. */
    public void R(float scaleFactor) {
    }

    /** update(delta in seconds). */
    public void U(float delta) {
        for (g_2 emitter : emitters)
            emitter.update(delta);
    }

    /** isComplete: every emitter has run out. */
    public boolean k() {
        for (g_2 emitter : emitters)
            if (!emitter.isComplete()) return false;
        return true;
    }

    public void dispose() {
    }

    /** draw: nothing is drawn on this host. */
    public void i(a batch) {
    }
}
