// Stand-in for libGDX's scene2d Group (real name; e_2 is its shrunk name, all members live there).
package v.b.a.y.a;

public class Group extends e_2 {}
