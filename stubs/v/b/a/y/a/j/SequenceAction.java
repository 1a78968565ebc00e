// Stand-in for libGDX's SequenceAction (real name; the work is in j.o).
package v.b.a.y.a.j;

public class SequenceAction extends o {
    SequenceAction(v.b.a.y.a.a... actions) { super(actions); }
}
