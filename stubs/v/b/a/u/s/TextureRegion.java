// Stand-in for libGDX's TextureRegion: a rectangle of a texture with its u/v coordinates.
package v.b.a.u.s;

import v.b.a.u.m_2;

public class TextureRegion {
    private m_2 texture;
    private int regionWidth, regionHeight;
    private float u, v, u2, v2;

    public TextureRegion(m_2 texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public TextureRegion(m_2 texture, int x, int y, int width, int height) {
        this.texture = texture;
        l(x, y, width, height);
    }

    public TextureRegion(TextureRegion region) {
        texture = region.texture;
        regionWidth = region.regionWidth;
        regionHeight = region.regionHeight;
        u = region.u;
        v = region.v;
        u2 = region.u2;
        v2 = region.v2;
    }

    /** setRegion(x, y, width, height) in texels. */
    public void l(int x, int y, int width, int height) {
        float invTexWidth = 1f / texture.getWidth();
        float invTexHeight = 1f / texture.getHeight();
        u = x * invTexWidth;
        v = y * invTexHeight;
        u2 = (x + width) * invTexWidth;
        v2 = (y + height) * invTexHeight;
        regionWidth = Math.abs(width);
        regionHeight = Math.abs(height);
    }

    /** getTexture. */
    public m_2 f() {
        return texture;
    }

    /** getRegionWidth. */
    public int c() {
        return regionWidth;
    }

    /** getRegionHeight. */
    public int b() {
        return regionHeight;
    }

    public int getRegionWidth() {
        return regionWidth;
    }

    public int getRegionHeight() {
        return regionHeight;
    }

    /** getU. */
    public float g() {
        return u;
    }

    /** getV. */
    public float i() {
        return v;
    }

    /** getU2. */
    public float h() {
        return u2;
    }

    /** getV2. */
    public float j() {
        return v2;
    }
}
