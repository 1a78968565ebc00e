package app.game.actor;

import app.game.Assets;
import v.b.a.u.s.m_2;
import v.b.a.u.s.n;
import v.b.a.y.a.b;

/**
 * The home screen mascot: loops the atlas regions named key, index 0 upwards, of the atlas cached
 * under key.
 */
public class FigureActor extends b{

    // seconds each frame stays up
    public static final float FRAME_TIME = 0.15f;

    public v.b.a.z.a<n> frames = new v.b.a.z.a<>();
    public n frame;
    public float time;

    /**
     * Takes the first frame's size and is placed by align at (x, y), which is also its origin, so
     * a later scale keeps that point where it is.
     */
    public FigureActor(String key, float x, float y, int align, v.b.a.y.a.e_2 parent){
        m_2 atlas = Assets.atlasCache.get(key);
        for (n region = atlas.findRegion(key, 0); region != null; region = atlas.findRegion(key, frames.b)){
            frames.e(region);
        }
        frame = frames.get(0);
        q0(frame.c(), frame.b());
        m0(x, y, align);
        j0(align);
        parent.B0(this);
    }

    @Override
    public void j(float delta){
        time += delta;
        frame = frames.get((int) (time / FRAME_TIME) % frames.b);
        super.j(delta);
    }
}
