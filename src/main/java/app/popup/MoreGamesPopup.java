/*
 * Grid of promoted games built on BasePopup. The constructor lays out a background, a title, a
 * close button, a Table for entries and a loading label. showGames shuffles the supplied list,
 * adds up to eight entries through addGameEntry, reports the count to HomeScreen.instance and
 * calls t0(false) on the loading label. Each entry is a 100 by 100 group whose icon opens the
 * item's packageUrl and logs an event through GameController.callbacks.
 */
package app.popup;

import app.game.Assets;
import app.game.AsyncImageView;
import app.game.GameRoot;
import app.game.UiFactory;
import app.promo.PromoItem;
import app.ui.SoundManager;

import ads.manager.GameController;

import java.util.Collections;
import java.util.List;

import com.badlogic.gdx.graphics.Color;
import v.b.a.y.a.Actor;
import v.b.a.y.a.Group;
import v.b.a.y.a.InputEvent;
import v.b.a.y.a.k.Image;
import v.b.a.y.a.k.Label;
import v.b.a.y.a.k.Table;
import v.b.a.y.a.l.ClickListener;

public class MoreGamesPopup extends BasePopup {

    public static MoreGamesPopup instance;
    public Group closeButton;
    /**
     * Used in addGameEntry's modulo test against the count read from gameList.O0().b.
     */
    public int itemsPerRow = 4; // Số item trên mỗi hàng
    public Table gameList;
    public Label loadingLabel;

    public MoreGamesPopup() {
        instance = this;

        Actor imgBg = UiFactory.createImage(
            Assets.getTextureRegion("popup"),
            GameRoot.screenWidth / 2,
            GameRoot.screenHeight / 2,
            1,
            (int) (GameRoot.screenWidth * 0.6f),
            (int) (GameRoot.screenHeight * 0.8f),
            panel
        );

        Color textColor = Color.WHITE;

        UiFactory.createDefaultLabel("GAME KHÁC", textColor, 2f,
            imgBg.L(2), imgBg.N(2) + 10, 2, panel);

        closeButton = UiFactory.createButtonFromRegion(Assets.getTextureRegion("btn_x"), imgBg.L(18), imgBg.N(18), 1, panel);

        gameList = new Table();
        gameList.q0(imgBg.J(), imgBg.z() * 0.6f);
        gameList.m0(imgBg.L(4), imgBg.N(4) + 100, 4);
        panel.B0(gameList);

        loadingLabel = UiFactory.createDefaultLabel("ĐANG CẬP NHẬT...!", textColor, 2f, gameList.L(1), gameList.N(1), 1, panel);

        closeButton.m(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                hide();
            }
        });
    }

    /**
     * Entries are only appended; no method here removes earlier ones, so calling showGames twice
     * adds both batches.
     */
    public final void addGameEntry(final PromoItem item) {
        Group gameGroup = new Group();
        gameGroup.q0(100, 100);

        Image iconImage = UiFactory.createColorImage(Color.WHITE, 0, 0, 12, 100, 100, gameGroup);
        AsyncImageView iconView = new AsyncImageView(item.iconUrl, 180, 180);
        iconImage.E0(iconView.view);
        iconImage.m(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                // The listener captures its own item, so each icon opens that entry's packageUrl.
                GameController.callbacks.openUrl(item.packageUrl);
                GameController.callbacks.logEvent("MoreGame_Clicked");
            }
        });

        UiFactory.createDefaultLabel(item.name, Color.WHITE, 0.8f, iconImage.L(4), iconImage.N(4), 2, gameGroup);

        // With itemsPerRow 4, the test passes when the count is 0, 4, 8 and so on. In those cases
        // s1() runs on gameList before the entry is added.
        if (gameList.O0().b % itemsPerRow == 0) {
            gameList.s1();
        }
        gameList.a1(gameGroup).m(40).l(60);
    }

    public void showGames(List<PromoItem> data) {
        // Shuffles the caller's list in place, so its order changes for the caller too. A null
        // list throws NullPointerException, and an unmodifiable list throws
        // UnsupportedOperationException.
        Collections.shuffle(data);

        // Example: 12 items show 8 and 5 items show 5. An empty list adds none, yet still passes 0
        // to HomeScreen and runs the last line.
        int countToShow = data.size() > 8 ? 8 : data.size();
        for (int i = 0; i < countToShow; i++) {
            addGameEntry(data.get(i));
        }

        HomeScreen.instance.setMoreGamesCount(countToShow);
        loadingLabel.t0(false);
    }
}
