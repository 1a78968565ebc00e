/*
 * Popup where the player enters a name and picks one of fourteen avatar images, saved through
 * GameGlobals under avatar_index and name and passed on to ScoreClient and GameManager. The
 * constructor restores the saved index and name before adding the avatar buttons, so the saved
 * avatar starts highlighted. Tapping an avatar goes through selectAvatar, which keeps a single
 * image tinted white. The confirm button stores the FillInfor flag, saves, applies, hides and
 * refreshes the HomeScreen leaderboard, and until that flag exists handleBack keeps reopening the
 * popup.
 */
package app.popup;

import battle.GameManager;

import app.ui.SoundManager;

import app.game.Assets;
import app.game.GameGlobals;
import app.game.GameRoot;
import app.game.UiFactory;

import app.score.ScoreClient;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import v.b.a.y.a.f_2;
import v.b.a.y.a.k.e_2;
import v.b.a.y.a.k.p_2;
import v.b.a.y.a.k.r;
import v.b.a.y.a.l.d;
import v.b.a.y.a.l.l_2;

public class AvatarSelectScreen extends BasePopup {
    public static AvatarSelectScreen instance;

    /**
     * Grid row length: with fourteen avatars and a value of 7, new rows begin at indices 0 and 7.
     */
    public int avatarsPerRow = 7;

    public p_2 avatarTable;
    /**
     * Null until the first selectAvatar call.
     */
    public e_2 selectedAvatar;

    public int selectedIndex = 0;
    public String playerName = "Player";

    public v.b.a.y.a.e_2 confirmButton;
    public r nameField;

    public AvatarSelectScreen() {
        // Each construction replaces the static handle with the newest popup.
        instance = this;

        dimmer.x().a = 0.8f;

        nameField = UiFactory.createTextField("Player", GameRoot.screenWidth / 2, GameRoot.screenHeight * 0.7f, 1, 400, 60, panel);
        UiFactory.createDefaultLabel("THÔNG TIN NGƯỜI CHƠI", Color.WHITE, 1.4f, GameRoot.screenWidth / 2, nameField.N(2) + 40, 4, panel);
        v.b.a.y.a.b avaTitle = UiFactory.createDefaultLabel("Chọn Avatar", Color.WHITE, 1.0f, GameRoot.screenWidth / 2, nameField.N(4) - 40, 2, panel);

        avatarTable = new p_2();

        avatarTable.q0(600, 200);
        avatarTable.m0(GameRoot.screenWidth / 2, avaTitle.N(4) - 20, 2);

        panel.B0(avatarTable);

        confirmButton = UiFactory.createLabeledButton("XONG", Color.WHITE, 1.0f, Assets.getTextureRegion("btn_green"), GameRoot.screenWidth / 2, 0, 4, 200, 100, panel);
        confirmButton.m(new d() {
            @Override
            public void l(f_2 event, float x, float y) {
                SoundManager.playSound("pop");
                // The flag is set before anything else, so later back presses go to applyProfile
                // instead of reopening this popup.
                GameGlobals.putBoolean("FillInfor",true);
                // saveProfile must come before applyProfile, because it copies the field's name
                // into playerName, which applyProfile sends on.
                saveProfile();
                applyProfile();
                hide();
                HomeScreen.instance.refreshLeaderboard();
            }
        });

        // Loaded before the avatar loop so addAvatarButton can highlight the saved avatar as it is
        // added.
        selectedIndex = GameGlobals.getInt("avatar_index",0);
        playerName = GameGlobals.getString("name","Player");
        nameField.f1(playerName);
        // Adds avatars 0 through 13, and each needs an ava texture with that index in Assets.
        for (int i = 0; i <= 13; i++) addAvatarButton(i);
    }

    public boolean handleBack()
    {
        // Until the confirm button has stored FillInfor, back reopens this popup and returns true.
        if(!GameGlobals.getBoolean("FillInfor",false))
        {
            show();
            return true;
        }
        // Once filled in, the name and avatar held in memory are applied again, and false is
        // returned.
        applyProfile();
        return false;
    }

    public final void addAvatarButton(final int avatarIndex) {
        final TextureRegion reg = Assets.getTextureRegion("ava" + avatarIndex);
        v.b.a.y.a.e_2 group = new v.b.a.y.a.e_2();
        group.q0(reg.getRegionWidth(), reg.getRegionHeight());

        final e_2 image = UiFactory.createCenteredImage(reg, group);
        image.g0(Color.GRAY);

        image.m(new d() {
            @Override
            public boolean i(f_2 event, float x, float y, int pointer, int button) {
                selectAvatar(avatarIndex, image);
                return true;
            }
        });

        // Start a new row every avatarsPerRow avatars
        if (avatarIndex % avatarsPerRow == 0) {
            avatarTable.s1();
        }

        avatarTable.a1(group).j(20);

        // If the saved index is outside 0 to 13, nothing starts highlighted and selectedAvatar
        // stays null.
        if (avatarIndex == selectedIndex) {
            selectAvatar(avatarIndex, image);
        }
    }

    public final void selectAvatar(int index, e_2 img) {
        // The previous choice goes back to gray so only one image is white; the null check covers
        // the first selection.
        if (selectedAvatar != null) selectedAvatar.g0(Color.GRAY);
        selectedAvatar = img;
        selectedAvatar.g0(Color.WHITE);
        selectedIndex = index;
    }

    public final void saveProfile() {
        GameGlobals.putInt("avatar_index",selectedIndex);
        // Only here is the field copied into playerName, so edits reach applyProfile only after
        // confirm runs this method.
        playerName = nameField.R0();
        GameGlobals.putString("name",playerName);
    }

    public final void applyProfile() {
        l_2 ava =  new l_2(Assets.getTextureRegion("ava" + selectedIndex));

        ScoreClient.instance.setPlayer(playerName, selectedIndex);
        GameManager.updateProfile(ava,playerName);
    }

}
