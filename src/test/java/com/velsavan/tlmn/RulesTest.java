/*
 * Opens the rules screen from Home through the actor four places after the gift circle. It checks
 * the title, the first content line and that the content table's b field is 21, then closes the
 * screen.
 */
package com.velsavan.tlmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.popup.AvatarSelectScreen;
import app.popup.HomeScreen;
import app.popup.RulesScreen;
import v.b.a.y.a.k.Label;

/** Home's "?" shows the rules text, and the close button hides it. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void helpButtonShowsTheRulesAndCloses() {
        Play.launch();
        Play.tap(AvatarSelectScreen.instance.confirmButton);
        // The offset 4 depends on the order in which Home's children were added; reordering them
        // changes which actor is tapped.
        Play.tap(Play.sibling(HomeScreen.instance.giftCircle, 4));
        Play.run(1);
        RulesScreen rules = RulesScreen.instance;
        assertTrue(Play.shown(rules.scrollPane));
        assertEquals("LUẬT CHƠI TIẾN LÊN MIỀN NAM", ((Label) rules.titleLabel).getText());
        assertEquals(21, rules.contentTable.getChildren().b);
        assertEquals("* Quá trình chơi:", ((Label) rules.contentTable.getChildren().get(0)).getText());
        Play.tap(rules.closeButton);
        Play.run(1);
        assertFalse(rules.R());
    }
}
