/*
 * Builds a mascot actor from one atlas region during construction: the region's pixel width and
 * height, then x, y and align, go to inherited methods, and the actor passes itself to parent's B0
 * last.
 */
package app.game.actor;

import app.game.Assets;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import v.b.a.y.a.b;

/**
 * The home screen mascot: the atlas region named key, of the atlas cached under key.
 */
public class FigureActor extends b{

    /**
     * Takes the region's size and is placed by align at (x, y), which is also its origin, so
     * a later scale keeps that point where it is.
     */
    public FigureActor(String key, float x, float y, int align, v.b.a.y.a.e_2 parent){
        // One key names both the cached atlas and the region inside it.
        TextureRegion frame = Assets.atlasCache.get(key).findRegion(key);
        q0(frame.getRegionWidth(), frame.getRegionHeight());
        m0(x, y, align);
        j0(align);
        parent.B0(this);
    }
}
