// Stand-in for libGDX's Music interface (shrunk names): the game only loads music, nothing plays it.
package v.b.a.r;

public interface a {
}
