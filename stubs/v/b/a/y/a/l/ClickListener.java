// Stand-in for libGDX's ClickListener (real name; the work is in l.d).
package v.b.a.y.a.l;

public class ClickListener extends d {}
