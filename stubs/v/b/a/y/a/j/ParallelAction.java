// Stand-in for libGDX's ParallelAction (real name; the work is in j.h_2).
package v.b.a.y.a.j;

public class ParallelAction extends h_2 {
    ParallelAction(v.b.a.y.a.a... actions) { super(actions); }
}
