package game.battle.graphics.batch;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The stage's batch. Actors hand it ready-made vertices, 5 floats each (x, y, packed color, u, v),
 * as ShapeSprite does.
 */
public class CustomBatch extends SpriteBatch {
}
