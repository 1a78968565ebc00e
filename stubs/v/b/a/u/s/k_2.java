// Stand-in for libGDX's Sprite (shrunk names): a copy of a region; nothing is drawn.
package v.b.a.u.s;

public class k_2 extends TextureRegion {
    public k_2(TextureRegion region) {
        super(region);
    }
}
