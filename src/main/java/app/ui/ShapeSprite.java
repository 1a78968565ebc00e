/*
 * Draws a texture region as a pie-shaped part of a rectangle, the wedge swept clockwise from the
 * bottom centre by 360 minus rotation degrees. It builds up to three four-vertex quads in one
 * float array. The geometry is rebuilt only when the position, size, rotation, UVs or flip differ
 * from the last build, or when dirty is set. Colour lives in the same array and is written
 * separately, so tinting never forces a rebuild. The f_2 overrides only store and return six size
 * values, which drawing does not use.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import v.b.a.y.a.l.f_2;

public class ShapeSprite implements f_2{

    /**
     * Region UV bounds; with uSpan and vSpan they map positions to texture coordinates in
     * addVertex.
     */
    public float textureU, textureV, textureU2, textureV2;
    public float uSpan, vSpan;
    public float offsetY;
    public float originY;
    public float originX;
    public float offsetX;
    /**
     * The region's pixel size at first, then the width and height of the last build; addVertex
     * divides by these.
     */
    public float packedHeight;
    public Texture texture;
    public float rotation;
    public float packedWidth;
    /**
     * Either 1 or -1; draw flips the sign to follow the sign of the width or height it is given.
     */
    public float flipX = 1, flipY = 1;
    /**
     * 12 vertices of five floats each (x, y, packed colour, u, v), enough for three quads.
     */
    public final float[] vertices = new float[20 * 3];
    public boolean dirty = true;
    /**
     * Quads built by the last rebuild, from 1 to 3; draw submits only these.
     */
    public int segmentCount = 0;
    /**
     * 270 degrees gives cos 0 and sin -1, pointing from the centre toward the bottom centre (cx,
     * y), the vertex every build writes first.
     */
    public float startAngle = 270;
    public float minHeight;
    public float leftWidth;
    public float minWidth;
    public float rightWidth;
    public float topHeight;
    public float bottomHeight;

    public ShapeSprite(final TextureRegion region){
        texture = region.getTexture();
        textureU = region.getU();
        textureV = region.getV();
        textureU2 = region.getU2();
        textureV2 = region.getV2();
        uSpan = textureU2 - textureU;
        vSpan = textureV2 - textureV;
        packedWidth = region.getRegionWidth();
        packedHeight = region.getRegionHeight();
        setColor(Color.WHITE);
    }

    @Override
    public float a(){
        return topHeight;
    }

    @Override
    public float b(){
        return bottomHeight;
    }

    @Override
    public void d(final float minWidth){
        this.minWidth = minWidth;
    }

    @Override
    public float e(){
        return leftWidth;
    }

    @Override
    public float f(){
        return rightWidth;
    }

    @Override
    public void g(final float topHeight){
        this.topHeight = topHeight;
    }

    @Override
    public void h(final float bottomHeight){
        this.bottomHeight = bottomHeight;
    }

    @Override
    public void i(final float minHeight){
        this.minHeight = minHeight;
    }

    @Override
    public void j(final Batch batch, final float x, final float y, final float width, final float height){
        // Uses the stored rotation, so setRotation decides the sweep on this path.
        draw(batch, x, y, width, height, rotation);
    }

    @Override
    public void k(final float leftWidth){
        this.leftWidth = leftWidth;
    }

    @Override
    public float l(){
        return minWidth;
    }

    @Override
    public void m(final float rightWidth){
        this.rightWidth = rightWidth;
    }

    @Override
    public float n(){
        return minHeight;
    }

    // fills the region as a pie sweep from startAngle; rebuilt only when an input changed
    public void updateVertices(final float x, final float y, final float width, final float height, final float rotation,
            final float newU, final float newV, final float newU2, final float newV2){
        // Any input that differs from the last build, or a set dirty flag, triggers a rebuild;
        // otherwise the previous vertices are reused.
        if (dirty == true || originX != x || originY != y || this.rotation != rotation || packedWidth != width
                || packedHeight != height || textureU != newU || textureV != newV || textureU2 != newU2
                || textureV2 != newV2){
            originX = x;
            originY = y;
            packedWidth = width;
            packedHeight = height;
            this.rotation = rotation;
            textureU = newU;
            textureV = newV;
            textureU2 = newU2;
            textureV2 = newV2;

            final float hw = width * .5f;
            final float hh = height * .5f;

            // Far corner; (x, y) is the near one and (cx, cy) below is the centre.
            final float Ax = width + x;
            final float Ay = height + y;

            final float cx = x + hw;
            final float cy = y + hh;

            // Direction of the sweep's end edge, as a unit vector from the centre.
            final float dx = MathUtils.cosDeg(startAngle + rotation);
            final float dy = MathUtils.sinDeg(rotation + startAngle);

            // Distances from the centre along that direction to the side and top/bottom edge
            // lines; the smaller one is where the ray leaves the box. For a 100x50 box with
            // direction (0.6, 0.8), shw is about 83.3 and shh is 31.25, so the ray hits the top at
            // x = 68.75. A zero component gets 1e8 so that edge is never chosen.
            final float shw = dx != 0 ? Math.abs(hw / dx) : 100000000;
            final float shh = dy != 0 ? Math.abs(hh / dy) : 100000000;
            final float scale = Math.min(shw, shh);

            // Bottom-centre vertex, the first corner of quad 0 in every branch.
            addVertex(vertices, 5 * 1, cx, y);

            // Ray in the right half: more than half is filled, and quad 0 covers the whole left
            // half.
            if (dx >= 0){
                addVertex(vertices, 5 * 3, x, Ay);
                addVertex(vertices, 5 * 0, cx, Ay);
                addVertex(vertices, 5 * 2, x, y);
                addVertex(vertices, 5 * 6, cx, cy);
                addVertex(vertices, 5 * 7, cx, Ay);

                // Leaves through the right edge: quad 1 is centre, top centre, top-right corner
                // and the edge point. Rotation 90 fills three quarters this way.
                if (shw < shh){
                    addVertex(vertices, 5 * 4, Ax, Ay);
                    addVertex(vertices, 5 * 5, Ax, cy + scale * dy);
                    segmentCount = 2;
                } else if (dy > 0){
                    addVertex(vertices, 5 * 5, cx + scale * dx, Ay);
                    addVertex(vertices, 5 * 4, cx + scale * dx * .5f, Ay);
                    segmentCount = 2;
                } else{
                    addVertex(vertices, 5 * 4, Ax, Ay);
                    addVertex(vertices, 5 * 5, Ax, y);
                    addVertex(vertices, 5 * 11, cx, cy);
                    addVertex(vertices, 5 * 8, Ax, y);
                    addVertex(vertices, 5 * 10, cx + dx * scale, y);
                    addVertex(vertices, 5 * 9, cx + scale * dx * .5f, y);
                    segmentCount = 3;
                }
            } else{
                // Overwrites vertex 0 with the centre, so quad 0 starts at the centre and bottom
                // centre.
                addVertex(vertices, 5 * 0, cx, cy);

                // Left edge: quad 0 is closed by the bottom-left corner and the edge point.
                if (shw < shh){
                    addVertex(vertices, 5 * 2, x, y);
                    addVertex(vertices, 5 * 3, x, cy + scale * dy);
                    segmentCount = 1;
                } else if (dy < 0){
                    addVertex(vertices, 5 * 3, cx + dx * scale, y);
                    addVertex(vertices, 5 * 2, cx + dx * scale * .5f, y);
                    segmentCount = 1;
                } else{
                    addVertex(vertices, 5 * 3, x, Ay);
                    addVertex(vertices, 5 * 2, x, y);
                    addVertex(vertices, 5 * 5, cx, cy);
                    addVertex(vertices, 5 * 6, x, Ay);
                    addVertex(vertices, 5 * 7, cx + dx * scale * .5f, Ay);
                    addVertex(vertices, 5 * 4, cx + dx * scale, Ay);
                    segmentCount = 2;
                }
            }

            dirty = false;
        }
    }

    public void draw(final Batch batch, final float x, final float y, float width, float height, final float rotation){
        // The flip follows the sign of each draw's size, and a change of flip rebuilds the vertices.
        if ((width < 0) != (flipX < 0)){
            // A flip change invalidates the positions written with the old sign.
            flipX = -flipX;
            dirty = true;
        }
        if ((height < 0) != (flipY < 0)){
            flipY = -flipY;
            dirty = true;
        }
        // The positive size builds the shape; the sign survives only in flipX and flipY.
        width = Math.abs(width);
        height = Math.abs(height);
        updateVertices(x, y, width, height, rotation, textureU, textureV, textureU2, textureV2);
        // Quads times 4 vertices times 5 floats, e.g. 3 quads submit all 60 floats.
        batch.draw(texture, vertices, 0, segmentCount * 5 * 4);
    }

    public void setRotation(final float degrees){
        // An unchanged angle keeps the cached vertices.
        if (rotation == degrees) return;
        rotation = degrees;
        dirty = true;
    }

    public void setPackedColor(final float packedColor){
        // 60 / 5 = 12 vertices; writes slot 2 of each and leaves positions and UVs alone.
        for (int i = 0; i < 20 * 3 / 5; i++)
            vertices[2 + i * 5] = packedColor;
    }

    public void setColor(final Color tint){
        setPackedColor(tint.toFloatBits());
    }

    public final void addVertex(final float[] vertices, final int idx, final float dx, final float dy){
        // Maps position linearly to texture coordinates with v inverted: dy = originY gives
        // textureV + vSpan, and dy = originY + packedHeight gives textureV.
        final float x = this.textureU + uSpan * ((dx - originX) / packedWidth);
        final float y = this.textureV + vSpan * (1.0f - (dy - originY) / packedHeight);

        writeVertex(vertices, idx, dx, dy, x, y);
    }

    public final void writeVertex(final float[] vertices, final int idx, final float dx, final float dy, final float x2, final float y2){
        // Mirrors around originX + offsetX when flipped: x 10, offset 0, dx 40 and flipX -1 give
        // 10 - 30 = -20.
        vertices[idx + 0] = originX + offsetX + (dx - originX - offsetX) * flipX;
        vertices[idx + 1] = originY + offsetY + (dy - originY - offsetY) * flipY;
        vertices[idx + 3] = x2;
        vertices[idx + 4] = y2;
    }
}
