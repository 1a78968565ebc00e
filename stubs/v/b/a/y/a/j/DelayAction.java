// Stand-in for libGDX's DelayAction (real name; the work is in j.d).
package v.b.a.y.a.j;

public class DelayAction extends d {
    DelayAction(float duration, v.b.a.y.a.a action) { super(duration, action); }
}
