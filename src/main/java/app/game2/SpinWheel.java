/*
 * Animates a wheel actor towards a random segment with a per-frame action and reports the chosen
 * segment to a callback when the animation ends.
 */
package app.game2;

import app.game.GameGlobals;
import app.platform.PlatformBridge.ValueCallback;
import v.b.a.y.a.Action;
import v.b.a.y.a.Actor;

/**
 * Turns a prize wheel and reports where it stops.
 */
public class SpinWheel {
    // full turns before the wheel settles
    private static final int TURNS = 5;
    // seconds from the start of a spin to its stop
    private static final float DURATION = 4f;

    /**
     * Picks a segment from 0 to segmentCount - 1 and spins the wheel clockwise onto it, slowing
     * down towards the end; onStopped then gets the segment. The art has segment i centred at
     * i * 360 / segmentCount degrees clockwise from the pointer at 12 o'clock, so the wheel stops
     * at that many degrees counter-clockwise. For example, segment 3 of 12 stops at 90.
     */
    public static void startSpin(final Actor wheel, int segmentCount, final ValueCallback<Integer> onStopped) {
        final int segment = GameGlobals.randomInt(0, segmentCount - 1);
        // A finished spin leaves the wheel at its segment's angle; starting from that angle within
        // one turn keeps the rotation from growing spin after spin.
        final float start = wheel.getRotation() % 360;
        // Java's % keeps the sign, so a previous -1710 becomes a start of -270; with 12 segments,
        // segment 3 gives end 90 - 1800 = -1710.
        final float end = segment * 360f / segmentCount - TURNS * 360;
        wheel.n0(start);
        wheel.k(new Action() {
            float time;

            @Override
            public boolean a(float delta) {
                time += delta;
                // p is clamped at 1, so a frame that overshoots DURATION still lands exactly on
                // end.
                float p = Math.min(time / DURATION, 1);
                // eases out: fast at first, still at the end
                float eased = 1 - (1 - p) * (1 - p) * (1 - p);
                // At p = 0.5 eased is 0.875, so the angle passed on is already 87.5% of the way
                // from start to end.
                wheel.n0(start + (end - start) * eased);
                if (p < 1) return false;
                onStopped.onValue(segment);
                return true;
            }
        });
    }
}
