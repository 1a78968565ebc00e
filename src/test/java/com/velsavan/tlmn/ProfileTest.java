/*
 * Sets a name and an avatar on the first launch's avatar screen, then checks that both reach Home,
 * the table's rank view and the player's leaderboard row. typeName drives the platform text
 * dialog: it taps the name field and presses one of the dialog's buttons. Each tap builds a new
 * dialog, so the one answered after a cancel is a different object. The second launch checks that
 * the stored profile returns, that Home's avatar box reopens the screen prefilled, and that an
 * empty name is kept instead of being replaced by the default.
 */
package com.velsavan.tlmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.game.Assets;
import app.game.GameGlobals;
import app.popup.AvatarSelectScreen;
import app.popup.HomeScreen;
import app.table.RankTable;
import v.b.a.y.a.e_2;
import v.b.a.y.a.k.Image;
import v.b.a.y.a.l.l_2;

/** A name through the text-input dialog and an avatar, saved by "XONG" and shown on Home, the seat and the leaderboard. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Taps the name field and answers the text-input dialog: OK with the text, or cancel when text is null. */
    private static AlertDialog typeName(String text) {
        Play.tap(AvatarSelectScreen.instance.nameField);
        // Takes the most recently shown dialog, so this relies on the tap having opened it before
        // returning.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (text == null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        } else {
            ((EditText) Shadows.shadowOf(dialog).getView()).setText(text);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        Play.run(0.1f);
        return dialog;
    }

    private static Object texture(Image image) {
        // Compares textures rather than regions, so any region cut from the same texture as ava3
        // also passes the assertSame checks below.
        return ((l_2) image.D0()).q().getTexture();
    }

    @Test
    public void xongSavesNameAndAvatarShownOnHomeSeatAndLeaderboard() {
        ActivityController<AndroidLauncher> first = Play.launch();
        AvatarSelectScreen screen = AvatarSelectScreen.instance;
        AlertDialog cancelled = typeName(null);
        // assertNotSame shows that the OK dialog is a fresh one and not the cancelled dialog
        // reused.
        assertNotSame(cancelled, typeName("Lan"));
        // Child 3 of the avatar table is the avatar later expected as index 3 and as texture ava3.
        Play.tap(((e_2) screen.avatarTable.getChildren().get(3)).N0(0));
        Play.tap(screen.confirmButton);
        Play.run(1);
        assertFalse(screen.R());
        HomeScreen home = HomeScreen.instance;
        assertEquals("Lan", home.nameLabel.getText());
        assertEquals("Lan", RankTable.instance.nameLabel.getText());
        assertEquals("Lan", home.myRankRow.displayName);
        assertEquals(3, home.myRankRow.avatarIndex);
        assertSame(Assets.getTextureRegion("ava3").getTexture(), texture(home.avatarImage));
        assertSame(Assets.getTextureRegion("ava3").getTexture(), texture(RankTable.instance.avatarImage));

        // The next launch shows the stored profile; Home's avatar box reopens it, and an empty name
        // is stored and shown as it is.
        first.pause().stop().destroy();
        Play.launch();
        home = HomeScreen.instance;
        screen = AvatarSelectScreen.instance;
        assertEquals("Lan", home.nameLabel.getText());
        assertSame(Assets.getTextureRegion("ava3").getTexture(), texture(home.avatarImage));
        Play.tap(Play.sibling(home.avatarImage, -1));
        Play.run(1);
        assertEquals("Lan", screen.nameField.R0());
        typeName("");
        Play.tap(screen.confirmButton);
        // The default "Player" does not come back, so the empty string is stored as a value rather
        // than treated as absent.
        assertEquals("", GameGlobals.getString("name", "Player"));
        assertEquals("", home.nameLabel.getText());
        assertEquals("", RankTable.instance.nameLabel.getText());
        assertEquals("", home.myRankRow.displayName);
    }
}
