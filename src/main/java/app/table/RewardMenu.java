/*
 * A three-row menu over the "smallbox" image. The top row offers a rewarded video, the middle row
 * opens HourlyRewardScreen and the bottom row opens DailyRewardPopup. The constructor also makes
 * three badge images and stores two of them in static fields of those screens. open and close
 * animate the scale to 1 or 0 over 0.4 seconds. Every frame, j sets rewardButton from video
 * availability and HomeScreen's gift circle from all three badges.
 */
package app.table;

import app.game.Assets;
import app.game.UiFactory;
import app.popup.ChoicePopup;
import app.popup.DailyRewardPopup;
import app.popup.HomeScreen;
import app.popup.HourlyRewardScreen;
import app.ui.ActionHelper;
import app.ui.SoundManager;

import ads.manager.GameController;

import app.game2.NumberFormatter;
import battle.GameManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import v.b.a.y.a.Actor;
import v.b.a.y.a.Group;
import v.b.a.y.a.InputEvent;
import v.b.a.y.a.k.Image;
import v.b.a.y.a.l.ClickListener;

public class RewardMenu extends Group {

    public float rowHeight;
    public Image rewardButton;

    public RewardMenu(float x, float y, int align, Group parent) {
        TextureRegion bgSmall = Assets.getTextureRegion("smallbox");
        q0(bgSmall.getRegionWidth(), bgSmall.getRegionHeight());
        m0(x, y, align);
        j0(4);
        parent.B0(this);
        o0(0);

        UiFactory.createCenteredImage(bgSmall, this);

        // rowHeight is a third of z(); addRow reads it, so it must be set before the first row.
        rowHeight = z() / 3f;

        // The rows share x J()/2 and take y from z(), z()/2 and 0, top row first; each is a Group
        // with no children that only carries a listener.
        Actor topRow = addRow(J() / 2, z(), 2);
        topRow.m(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                RewardMenu.showVideoOffer(RewardMenu.this);
            }
        });
        // The video badge is placed from topRow's L(10) and N(10), but it is added to this menu,
        // not to the row.
        rewardButton = UiFactory.createImage(
                Assets.getTextureRegion("circle"), topRow.L(10), topRow.N(10), 10, 30, 30, this);

        Actor midRow = addRow(J() / 2, z() / 2, 1);
        midRow.m(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                HourlyRewardScreen.instance.show();
            }
        });

        Actor botRow = addRow(J() / 2, 0, 4);
        botRow.m(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                DailyRewardPopup.instance.show();
            }
        });

        // j reads these two static badge fields every frame, so they must be set before the first
        // frame; this constructor sets them.
        HourlyRewardScreen.rewardBadge = UiFactory.createImage(
                Assets.getTextureRegion("circle"), midRow.L(10), midRow.N(10), 10, 30, 30, this);
        DailyRewardPopup.claimBadge = UiFactory.createImage(
                Assets.getTextureRegion("circle"), botRow.L(10), botRow.N(10), 10, 30, 30, this);
    }

    /**
     * Only calls offerVideoReward.
     */
    public static void showVideoOffer(RewardMenu rewardMenu) {
        rewardMenu.offerVideoReward();
    }

    public void close() {
        ActionHelper.addScaleAction(this, 0, 0, 0.4f, Interpolation.fade, null);
    }

    /**
     * The menu keeps its open state in its scale: 0 is closed, 1 is open.
     */
    public float getScale() {
        return F();
    }

    public final Group addRow(float x, float y, int align) {
        Group row = new Group();
        // Each row spans J() across and rowHeight high, and it is added to this menu before being
        // returned.
        row.q0(J(), rowHeight);
        row.m0(x, y, align);
        B0(row);
        return row;
    }

    public final void offerVideoReward() {
        // When no video is ready, no prompt is shown.
        if (!GameController.callbacks.isVideoReady()) return;
        ChoicePopup.instance.showChoices(
                "XEM VIDEO ĐỂ NHẬN " + NumberFormatter.formatCompact(400000L),
                null,
                new Runnable() {
                    @Override
                    public void run() {
                        // The 400000 prize is logged and granted only when the callback reports
                        // watched as true; the prompt shows the same amount through formatCompact.
                        GameController.callbacks.showRewardedVideo(watched -> {
                            if (watched) {
                                GameController.callbacks.logEvent("VideoReward_FreeMoney");
                                GameManager.rewardMoney(400000L);
                            }
                        });
                    }
                },
                "KHÔNG",
                "XEM VIDEO"
        );
    }

    public void open() {
        ActionHelper.addScaleAction(this, 1, 1, 0.4f, Interpolation.bounceOut, null);
    }

    @Override
    public void j(float delta) {
        // Re-evaluated every frame, so rewardButton follows isVideoReady without any event.
        rewardButton.t0(GameController.callbacks.isVideoReady());

        // If R() is true for any of the three badges, HomeScreen's gift circle gets t0(true);
        // super.j runs after this.
        boolean badgeVisible = DailyRewardPopup.claimBadge.R()
                || HourlyRewardScreen.rewardBadge.R()
                || rewardButton.R();
        HomeScreen.instance.giftCircle.t0(badgeVisible);
        super.j(delta);
    }
}
