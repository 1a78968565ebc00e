// Stand-in for libGDX's FitViewport (shrunk names): fits the world into the screen and projects stage points to screen pixels.
package v.b.a.z.x0;

import v.b.a.w.Vector2;

public class b {
    private final float worldWidth, worldHeight;
    private int screenX, screenY, screenWidth, screenHeight, fullHeight;

    public b(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        o(Math.round(worldWidth), Math.round(worldHeight));
    }

    /** update(screenWidth, screenHeight): the world keeps its aspect ratio, centred on the screen. */
    public void o(int width, int height) {
        float scale = Math.min(width / worldWidth, height / worldHeight);
        screenWidth = Math.round(worldWidth * scale);
        screenHeight = Math.round(worldHeight * scale);
        screenX = (width - screenWidth) / 2;
        screenY = (height - screenHeight) / 2;
        fullHeight = height;
    }

    /** A stage point to screen pixels (y down), in place, like Stage.stageToScreenCoordinates. */
    public Vector2 U(Vector2 point) {
        return point.b(screenX + point.x * screenWidth / worldWidth,
                fullHeight - (screenY + point.y * screenHeight / worldHeight));
    }

    public float getWorldWidth() {
        return worldWidth;
    }

    public float getWorldHeight() {
        return worldHeight;
    }
}
