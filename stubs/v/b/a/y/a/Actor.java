// Stand-in for libGDX's scene2d Actor (real name; b is its shrunk name, all members live there).
package v.b.a.y.a;

public class Actor extends b {}
