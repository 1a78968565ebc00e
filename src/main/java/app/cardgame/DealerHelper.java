/*
 * Keeps pools of avatar drawables and nicknames for the seats. The constructor registers the one
 * static instance and fills the pools. assignAvatar shuffles both pools, gives their first entries
 * to a seat together with a random stake, and removes those entries so no later call can pick
 * them. reassignAvatar does the same for an occupied seat and then returns the leaving player's
 * avatar and name to the pools.
 */
package app.cardgame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import battle.GameManager;
import app.game.Assets;
import app.game.GameGlobals;
import app.table.BaseTable;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import v.b.a.y.a.l.Drawable;
import v.b.a.y.a.l.TextureRegionDrawable;

public class DealerHelper {
    public static DealerHelper instance;
    public List<Drawable> avatars;
    public List<String> nicknames;

    public DealerHelper() {
        instance = this;
        initPools();
        setupHook();
    }

    public final void initPools() {
        avatars = new ArrayList<>();
        nicknames = new ArrayList<>();
        // Loads the fourteen regions "ava0" through "ava13". Each seat taken without a reassign
        // shrinks both pools by one, and get(0) on an empty list throws IndexOutOfBoundsException.
        for (int i = 0; i <= 13; i++) {
            TextureRegion region = Assets.getTextureRegion("ava" + i);
            Drawable ava = new TextureRegionDrawable(region);
            avatars.add(ava);
        }
        nicknames.add("lucky_ace");
        nicknames.add("night_owl");
        nicknames.add("red_panda");
        nicknames.add("blue_river");
        nicknames.add("sunny.day");
        nicknames.add("QuickFox");
        nicknames.add("Mintea");
        nicknames.add("stormcat");
        nicknames.add("Pebble");
        nicknames.add("iron_kite");
        nicknames.add("moonlit");
        nicknames.add("_ZEN_");
    }

    public void assignAvatar(BaseTable player, int pos) {

        Collections.shuffle(avatars);
        Collections.shuffle(nicknames);
        // The player's money is clamped to the range 5,000 to 1,000,000,000, and the bot's stake
        // is drawn from that value up to its double. For example, money of 1,200 is raised to
        // 5,000, so the stake is drawn from 5,000 to 10,000.
        long money = GameManager.money;
        if (money < 5000) money = 5000;
        if (money > 1_000_000_000) money = 1_000_000_000;
        player.setPlayer(avatars.get(0), nicknames.get(0), GameGlobals.randomLong(money, money * 2), pos);
        avatars.remove(0);
        nicknames.remove(0);
    }

    public void reassignAvatar(BaseTable player, boolean safe) {
        Drawable avatar = player.avatarDrawable;
        String name = player.playerName;
        // Both pools are shuffled before the swap, so the returned pair goes to the end of the
        // lists and cannot be picked in this same call.
        Collections.shuffle(avatars);
        Collections.shuffle(nicknames);
        long money = GameManager.money;
        if (money < 5000) money = 5000;
        if (money > 1_000_000_000) money = 1_000_000_000;
        player.enterSeat(avatars.get(0), nicknames.get(0), GameGlobals.randomLong(money, money * 2), safe);
        avatars.remove(0);
        nicknames.remove(0);
        // return the leaving player's avatar and name to the pools
        avatars.add(avatar);
        nicknames.add(name);
    }

    public final void setupHook() {
    }

}
