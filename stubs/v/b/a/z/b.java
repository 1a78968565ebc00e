// Stand-in for libGDX's ArrayMap (shrunk names): ordered keys and values; c is its size.
package v.b.a.z;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class b<K, V> {
    private final List<K> keys = new ArrayList<>();
    private final List<V> values = new ArrayList<>();
    /** size. */
    public int c;

    /** put: replaces the value of a key already present, else appends; returns the index. */
    public int s(K key, V value) {
        int index = r(key);
        if (index >= 0) {
            values.set(index, value);
            return index;
        }
        keys.add(key);
        values.add(value);
        c = keys.size();
        return c - 1;
    }

    /** get(key), or null. */
    public V g(K key) {
        int index = r(key);
        return index < 0 ? null : values.get(index);
    }

    /** getKeyAt. */
    public K o(int index) {
        return keys.get(index);
    }

    /** getValueAt. */
    public V q(int index) {
        return values.get(index);
    }

    /** containsKey. */
    public boolean e(K key) {
        return r(key) >= 0;
    }

    /** indexOfKey, or -1. */
    public int r(K key) {
        for (int i = 0; i < c; i++)
            if (Objects.equals(key, keys.get(i))) return i;
        return -1;
    }

    /** removeKey: the value removed, or null. */
    public V u(K key) {
        int index = r(key);
        if (index < 0) return null;
        V value = values.get(index);
        t(index);
        return value;
    }

    /** removeIndex. */
    public void t(int index) {
        keys.remove(index);
        values.remove(index);
        c = keys.size();
    }

    public void clear() {
        keys.clear();
        values.clear();
        c = 0;
    }
}
