/*
 * Starts AndroidLauncher under Robolectric with the promo and log URLs pointed at a local server,
 * advances the main Looper to play frames, and sends touch events to actors. The helpers build on
 * each other: launch wraps start with eight seconds of frames, tap checks shown before firing, and
 * the game helpers chain taps and waits across Home, the bet screen and the results. The program
 * keeps its state in statics (the screen instances, the screen stack, the default time zone,
 * shared preferences), so whatever a test changes stays changed until the test puts it back.
 */
package com.velsavan.tlmn;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.cardgame.TurnHistory;
import app.cards.Game;
import app.popup.BetScreen;
import app.popup.HomeScreen;
import app.popup.ResultScreen;
import app.promo.PromoLoader;
import app.table.SceneNavigator;
import battle.BattleManager;
import standin.StandInServer;
import com.badlogic.gdx.math.Vector2;
import v.b.a.y.a.InputEvent;
import v.b.a.y.a.b;
import v.b.a.y.a.i_2;

/** Starts the program as Android does and drives it as a player would: time passes, actors are tapped. */
public final class Play {
    private Play() {}

    /** The promo and log servers, on this machine. */
    public static final StandInServer server = startServer();

    /**
     * Runs when the class is initialised, so one server serves every test in the process. A static
     * initialiser cannot throw a checked exception, so a failure to open the server is rethrown as
     * UncheckedIOException.
     */
    private static StandInServer startServer() {
        try {
            return new StandInServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Creates AndroidLauncher, with the outside servers pointed at this machine. */
    public static ActivityController<AndroidLauncher> start() {
        PromoLoader.baseUrl = server.url("/promo");
        TurnHistory.logUrl = server.url("/log?data=");
        // The tests share one process, while each start here stands for a new one.
        SceneNavigator.screenStack.clear();
        return Robolectric.buildActivity(AndroidLauncher.class).setup();
    }

    /** Starts the program and runs frames until the loading screen has handed over to Home. */
    public static ActivityController<AndroidLauncher> launch() {
        ActivityController<AndroidLauncher> launcher = start();
        // Eight seconds is the wait every test relies on for the loading screen to reach Home; a
        // slower load would make the next tap fail its shown check.
        run(8);
        return launcher;
    }

    /** Lets the given seconds of frames pass on the main Looper. */
    public static void run(float seconds) {
        // The cast drops fractions of a millisecond, so run(0.0001f) advances nothing; every task
        // that falls due within the span is run on the main Looper.
        ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
    }

    /** True when the actor and every group above it are visible and it sits on the stage. */
    public static boolean shown(b actor) {
        if (actor.getStage() == null) return false;
        for (b a = actor; a != null; a = a.getParent())
            if (!a.R()) return false;
        return true;
    }

    /** Taps the actor at its centre as a finger would: only a shown, touchable actor can be tapped. */
    public static void tap(b actor) {
        assertTrue("tapped actor is not shown", shown(actor));
        assertTrue("tapped actor is not touchable", actor.getTouchable() == i_2.enabled);
        tapHidden(actor);
    }

    /** From Home: "Start", then "VÀO BÀN" at the chosen bet, and frames until the hands are dealt. */
    public static void startGame() {
        tap(HomeScreen.instance.btnStart);
        run(1);
        tap(BetScreen.instance.playButton);
        run(6);
    }

    /** Lets the game run (the turn timer plays for a player who waits) until the results show. */
    public static void playToEnd() {
        for (int i = 0; i < 900 && !ResultScreen.instance.R(); i++)
            run(1);
        assertTrue("the game did not end", ResultScreen.instance.R());
    }

    /** The actor added to the same group the given number of places after (or, below 0, before) this one. */
    public static b sibling(b actor, int offset) {
        v.b.a.z.a<b> children = actor.getParent().getChildren();
        return children.get(children.indexOf(actor, true) + offset);
    }

    /** Deals from Home, or with "Ván Mới" from the results, until a game is under way (a deal can end
     *  at once in an instant win); seat 0 leads, as in a new process's first game. */
    public static void startGameLedByPlayer() {
        do {
            // Set to -1 before every deal, both on the first pass and after any instant win, so
            // each deal begins from the same value.
            Game.currentWinner = -1;
            if (ResultScreen.instance.R()) {
                run(2.5f); // the results' buttons come in after 2 s
                tap(ResultScreen.instance.newRoundButton);
                run(6);
            } else startGame();
        } while (ResultScreen.instance.R());
    }

    /** Sets the four seats' hands (card ids split by spaces) as the resume path does, on the gathered deck. */
    public static void setHands(String... hands) {
        // Exactly four hand strings are needed, in seat order; fewer throws
        // ArrayIndexOutOfBoundsException. Each string is split on single spaces, so "a b" gives
        // two ids, while a doubled space adds an empty id.
        BattleManager.instance.board.resetCardPositions();
        for (int seat = 0; seat < 4; seat++)
            BattleManager.instance.players[seat].setHand(new ArrayList<>(Arrays.asList(hands[seat].split(" "))));
        run(1);
    }

    /** Closes the running program as Android does when the player leaves it, then starts it again. */
    public static ActivityController<AndroidLauncher> relaunch(ActivityController<AndroidLauncher> running) {
        running.pause().stop().destroy();
        return launch();
    }

    /** Sets a tuning value that the program reads through PlatformBridge.getInt when it starts. */
    public static void config(String key, int value) {
        // commit writes synchronously, so the value is stored before this call returns and the
        // next read sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * firstDay is the UTC day number at the moment Play was loaded and is computed once, so day 0
     * means the same day for every test in the process.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1), firstDay = System.currentTimeMillis() / DAY;

    /**
     * Moves the local clock the program reads (through the default time zone) to the given hour of
     * the given day, counted from the day the tests began; TimeZone.setDefault(null) puts it back.
     */
    public static void clock(int day, float hour) {
        // For example, at 15:00 UTC on day D, clock(0, 10) gives an offset of D*DAY + 10h − (D*DAY
        // + 15h) = −5h, so local time reads 10:00. The offset is fixed once set, so local time
        // keeps moving with the real clock afterwards. The int cast keeps day within about 24 days
        // either side.
        long offset = (firstDay + day) * DAY + (long) (hour * TimeUnit.HOURS.toMillis(1)) - System.currentTimeMillis();
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "clock"));
    }

    /** The touch of tap, fired at a control the program keeps hidden (a debug button). */
    public static void tapHidden(b actor) {
        Vector2 centre = actor.V(new Vector2().set(actor.J() / 2, actor.z() / 2));
        // Sends touchDown then touchUp, with pointer and button 0 and the same point for both. The
        // events go straight to the actor through fire, with no hit test on the stage, which is
        // why tap checks shown and touchable before calling this.
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStageX(centre.x);
            event.setStageY(centre.y);
            event.setPointer(0);
            event.setButton(0);
            actor.fire(event);
        }
        // A tenth of a second of frames lets whatever the tap scheduled run before the caller's
        // next step.
        run(0.1f);
    }
}
