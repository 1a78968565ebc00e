// Stand-in for libGDX's Gdx (shrunk names): the services, installed by the Android backend stand-in.
package v.b.a;

public final class i_2 {
    public static c a;
    public static Graphics b;
    public static k_2 d;
    public static Files e;
    public static GL20 g;

    private i_2() {
    }
}
