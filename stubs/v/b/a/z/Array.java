// Stand-in for libGDX's Array under its real name: the real member names over v.b.a.z.a; size always equals b.
package v.b.a.z;

public class Array<T> extends a<T> {
    /**
     * Writing this field leaves b unchanged, whereas in libGDX size is the array's count.
     */
    public int size;

    public void add(T value) {
        e(value);
    }

    @SafeVarargs
    public final void addAll(T... values) {
        for (T value : values)
            e(value);
    }

    public T removeIndex(int index) {
        return w(index);
    }

    public boolean removeValue(T value, boolean identity) {
        return y(value, identity);
    }

    public boolean contains(T value, boolean identity) {
        return q(value, identity);
    }

    public boolean isEmpty() {
        return b == 0;
    }

    @Override
    protected void resized(int size) {
        super.resized(size);
        this.size = size;
    }
}
