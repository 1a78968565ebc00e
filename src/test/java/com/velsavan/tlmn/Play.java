package com.velsavan.tlmn;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import v.b.a.w.Vector2;
import v.b.a.y.a.InputEvent;
import v.b.a.y.a.b;
import v.b.a.y.a.i_2;

/** Starts the program as Android does and drives it as a player would: time passes, actors are tapped. */
public final class Play {
    private Play() {}

    /** Creates AndroidLauncher and runs frames until the loading screen has handed over to Home. */
    public static ActivityController<AndroidLauncher> launch() {
        ActivityController<AndroidLauncher> launcher = Robolectric.buildActivity(AndroidLauncher.class).setup();
        run(8);
        return launcher;
    }

    /** Lets the given seconds of frames pass on the main Looper. */
    public static void run(float seconds) {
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
        Vector2 centre = actor.V(new Vector2().b(actor.J() / 2, actor.z() / 2));
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStageX(centre.x);
            event.setStageY(centre.y);
            event.setPointer(0);
            event.setButton(0);
            actor.fire(event);
        }
        run(0.1f);
    }
}
