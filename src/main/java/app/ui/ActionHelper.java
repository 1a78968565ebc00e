/*
 * Static helpers that build actions from the v.b.a.y.a.j.a factory and pass them to an actor's k
 * method. When a completion action is given, it is combined with the main action through w.
 * addCountUpAction steps a label's number from start to end, formatting each value with
 * NumberFormatter.formatCompact.
 */
package app.ui;

import app.game2.NumberFormatter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import v.b.a.y.a.a;
import v.b.a.y.a.k.h_2;

public class ActionHelper{

    public static void addColorAction(final v.b.a.y.a.b actor, final Color targetColor, final float duration, final Interpolation interp,
            final a onComplete){
        // The colour is copied, so later changes to the caller's Color do not reach the action.
        a action = v.b.a.y.a.j.a.d(new Color(targetColor), duration, interp);
        if (onComplete != null) action = v.b.a.y.a.j.a.w(action, onComplete);
        actor.k(action);
    }

    public static void addCountUpAction(final v.b.a.y.a.k.Label label, final String prefix, final long start, final long end, final long step,
            final float duration){
        // The action shows start and, unless start has reached end, calls this method again with
        // start + step; 0 to 10 by 4 shows 0, 4 and 8, then 12 is replaced by 10 at once. step
        // must be positive, or end is never reached.
        label.k(v.b.a.y.a.j.a.f(duration, new a() {

            @Override
            public boolean a(final float delta){
                label.L0(prefix + NumberFormatter.formatCompact(start));
                if (start >= end){
                    label.L0(prefix + NumberFormatter.formatCompact(end));
                    return true;
                }
                addCountUpAction(label, prefix, start + step, end, step, duration);
                return true;
            }
        }));
    }

    public static void addMoveAction(final v.b.a.y.a.b actor, final float x, final float y, final int align, final float duration,
            final Interpolation interpolation, final a onComplete){
        a action = v.b.a.y.a.j.a.m(x, y, align, duration, interpolation);

        if (onComplete != null) action = v.b.a.y.a.j.a.w(action, onComplete);
        actor.k(action);
    }

    public static void addScaleAction(final v.b.a.y.a.b actor, final float scaleX, final float scaleY, final float duration,
            final Interpolation interpolation, final a onComplete){
        a action = v.b.a.y.a.j.a.v(scaleX, scaleY, duration, interpolation);
        if (onComplete != null) action = v.b.a.y.a.j.a.w(action, onComplete);
        actor.k(action);
    }
}
