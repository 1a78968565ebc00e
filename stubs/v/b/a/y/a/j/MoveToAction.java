// Stand-in for libGDX's MoveToAction (real name; the work is in j.g_2).
package v.b.a.y.a.j;

import com.badlogic.gdx.math.Interpolation;

public class MoveToAction extends g_2 {
    MoveToAction(float x, float y, int align, float duration, Interpolation interpolation, boolean relative) {
        super(x, y, align, duration, interpolation, relative);
    }
}
