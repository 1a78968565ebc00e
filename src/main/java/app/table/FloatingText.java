/*
 * Each call creates a new label and gives it one chain built with Actions.x. The chain holds
 * Actions.e(delay), then Actions.n of a ColorAction to the label's colour at alpha 0 and a
 * MoveToAction 100 up, both two seconds long with fade interpolation, then a last action that
 * calls a0 on the label. showFloatingText uses the named font at scale 1 on MainScreen.popupLayer;
 * showGoldText uses font_gold at 1.5.
 */
package app.table;

import app.game.Assets;
import app.game.GameRoot;
import app.game.UiFactory;
import app.popup.MainScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import v.b.a.y.a.Action;
import v.b.a.y.a.Group;
import v.b.a.y.a.j.Actions;
import v.b.a.y.a.j.ColorAction;
import v.b.a.y.a.j.MoveToAction;
import v.b.a.y.a.k.Label;

public class FloatingText {

    public static void showFloatingText(String fontName, String text, float x, float y, int align, float delay) {
        Group parent = MainScreen.popupLayer;

        final Label label = UiFactory.createCustomLabel(
                Assets.getFont(fontName),
                text,
                Color.WHITE,
                1f,
                x,
                y,
                align,
                parent
        );

        // A new Color is built from label.x(), so setting its alpha to 0 changes only this copy,
        // which becomes the ColorAction's end colour.
        Color startColor = new Color(label.x());
        startColor.a = 0;
        ColorAction fadeOut = Actions.d(startColor, 2.0f, Interpolation.fade);
        // The move target keeps x and the align code and adds 100 to y, so a label starting at y
        // 300 ends at 400.
        MoveToAction moveUp = Actions.m(x, y + 100, align, 2.0f, Interpolation.fade);
        Actions.e(delay);

        Action remove = new Action() {
            // Calls a0 on the label and returns true on its first call.
            @Override
            public boolean a(float delta) {
                label.a0();
                return true;
            }
        };

        label.k(Actions.x(
                Actions.e(delay),
                Actions.n(fadeOut, moveUp),
                remove
        ));
    }

    public static void showGoldText(String text, float x, float y, int align, float delay) {
        // Unlike showFloatingText, the label goes on GameRoot's popupStage, so this method does
        // not depend on MainScreen having been built.
        v.b.a.y.a.e_2 parent = GameRoot.instance.popupStage;

        final Label label = UiFactory.createCustomLabel(
                Assets.getFont("font_gold"),
                text,
                Color.WHITE,
                1.5f,
                x,
                y,
                align,
                parent
        );

        Color startColor = new Color(label.x());
        startColor.a = 0;
        ColorAction fadeOut = Actions.d(startColor, 2.0f, Interpolation.fade);
        MoveToAction moveUp = Actions.m(x, y + 100, align, 2.0f, Interpolation.fade);
        Actions.e(delay);

        Action remove = new Action() {
            @Override
            public boolean a(float delta) {
                label.a0();
                return true;
            }
        };

        label.k(Actions.x(
                Actions.e(delay),
                Actions.n(fadeOut, moveUp),
                remove
        ));
    }
}
