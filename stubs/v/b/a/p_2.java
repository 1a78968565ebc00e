// Stand-in for libGDX's Preferences interface (shrunk names).
package v.b.a;

public interface p_2 {
    void a(String key, String value);

    long b(String key, long defValue);

    boolean c(String key, boolean defValue);

    int d(String key, int defValue);

    void e(String key, long value);

    void f(String key, int value);

    String g(String key, String defValue);

    void h(String key, boolean value);

    void flush();
}
