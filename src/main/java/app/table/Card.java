/*
 * A card actor that keeps two drawables, a front from the texture named by its id and a back from
 * "back_v0". It shows the back from the start and adds itself to the group it is given. flipToBack
 * puts the back image on again, reapplies a fixed set of values and clears isSelected, while
 * showFront changes only the image.
 */
package app.table;

import app.game.Assets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import v.b.a.y.a.Group;
import v.b.a.y.a.k.Image;
import v.b.a.y.a.l.Drawable;
import v.b.a.y.a.l.TextureRegionDrawable;

public class Card extends Image {
    public String cardId;
    public boolean isSelected = false;
    public Vector2 position = new Vector2();
    public Drawable frontImage;
    public Drawable backImage;

    public Card(String cardId, float x, float y, Group parentGroup) {
        this.cardId = cardId;

        TextureRegion texture = Assets.getTextureRegion(cardId);

        frontImage = new TextureRegionDrawable(texture);
        backImage = new TextureRegionDrawable(Assets.getTextureRegion("back_v0"));

        q0(texture.getRegionWidth(), texture.getRegionHeight());

        m0(x, y, 1);
        j0(1);
        E0(backImage);

        parentGroup.B0(this);
    }

    public void flipToBack() {
        E0(backImage);
        n0(0);
        o0(1);
        g0(Color.WHITE);
        t0(true);
        isSelected = false;
        q();
    }

    /**
     * Only the drawable changes; isSelected is left as it is.
     */
    public void showFront() {
        E0(frontImage);
    }
}
