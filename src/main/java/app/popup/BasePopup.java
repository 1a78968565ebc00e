/*
 * Base for the popups in this package. Both constructors run initLayout, which adds a screen-sized
 * dimmer image and a panel Group centred on screen, prepares hideAction and registers the popup
 * through GameRoot.instance.addOnTopOfGameStage. Subclass constructors then build their content
 * into panel. show() calls t0(true), passes the panel to ActionHelper.addScaleAction with the
 * target scale, and pushes the popup onto SceneNavigator. hide() scales the panel to 0, passes
 * hideAction as the last argument, and removes the popup from SceneNavigator.
 */
package app.popup;

import app.game.GameRoot;
import app.game.UiFactory;
import app.table.SceneNavigator;
import app.ui.ActionHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import v.b.a.y.a.Action;
import v.b.a.y.a.Group;
import v.b.a.y.a.k.Image;

public class BasePopup extends Group {

    public Action hideAction;
    /**
     * Target scale for show(). It stays 1 unless the TextureRegion constructor lowers it.
     */
    public float scale = 1;

    public Image dimmer;
    public Group panel;

    public BasePopup() {
        initLayout(GameRoot.screenWidth, GameRoot.screenHeight);
    }

    public void hide() {
        panel.p();
        ActionHelper.addScaleAction(this.panel, 0, 0, 0.2f, Interpolation.fade, hideAction);
        SceneNavigator.removeScreen(this);
    }

    /**
     * Final and called from both constructors, so panel, dimmer and hideAction exist before any
     * subclass constructor body uses them. GameRoot.instance must already be set, or the last line
     * throws a NullPointerException.
     */
    public final void initLayout(float width, float height) {

        // The dimmer takes the screen size rather than width and height, so its size does not
        // depend on the panel.
        dimmer = UiFactory.createColorImage(new Color(0, 0, 0, 0.5f), 0, 0, 12, GameRoot.screenWidth, GameRoot.screenHeight, this);

        this.panel = new Group();
        panel.q0(width, height);
        panel.j0(1);
        panel.o0(0);

        panel.m0(GameRoot.screenWidth / 2, GameRoot.screenHeight / 2, 1);

        this.B0(panel);

        final BasePopup popup = this;
        // hide() hands this to addScaleAction, and show() passes null instead. Its a() calls
        // t0(false) on the popup and returns true.
        hideAction = new Action() {
            @Override
            public boolean a(float delta) {
                popup.t0(false);
                return true;
            }
        };

        t0(false);
        GameRoot.instance.addOnTopOfGameStage(this);
    }

    public void show() {
        panel.p();
        t0(true);
        ActionHelper.addScaleAction(this.panel, scale, scale, 0.4f, Interpolation.bounceOut, null);
        SceneNavigator.pushScreen(this);
    }

    @Override
    public void j(float delta) {
        // When R() returns false, the superclass j is skipped for that call.
        if (!R()) return;
        super.j(delta);
    }

    public BasePopup(TextureRegion background) {
        initLayout(background.getRegionWidth(), background.getRegionHeight());
        UiFactory.createCenteredImage(background, panel);
        // Example: with screenHeight 720 and panel.z() 900, scale is 0.8. A z() of 600 gives 1.2,
        // which the next line clamps to 1.
        scale = GameRoot.screenHeight / panel.z();
        if (scale > 1) scale = 1;
    }
}
