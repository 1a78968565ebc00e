// Stand-in for libGDX's AlphaAction (real name; the work is in j.b).
package v.b.a.y.a.j;

public class AlphaAction extends b {
    AlphaAction(float end, float duration) { super(end, duration); }
}
