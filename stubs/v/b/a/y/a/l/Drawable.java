// Stand-in for libGDX's Drawable (real name; its methods are l.f_2's).
package v.b.a.y.a.l;

public interface Drawable extends f_2 {}
