// Stand-in for libGDX's Array (shrunk names): an ordered, resizable array; b is its size.
package v.b.a.z;

import com.badlogic.gdx.math.MathUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class a<T> implements Iterable<T> {
    /**
     * Private here; libGDX's Array exposes its backing items array as a public field.
     */
    private Object[] items = new Object[16];
    /** size. */
    public int b;

    public a() {
    }

    public a(a<? extends T> other) {
        f(other);
    }

    /** add. */
    public void e(T value) {
        t(b, value);
    }

    /** addAll(array). */
    public void f(a<? extends T> other) {
        int count = other.b;
        for (int i = 0; i < count; i++)
            e(other.get(i));
    }

    /** insert(index, value). */
    public void t(int index, T value) {
        if (index > b) throw new IndexOutOfBoundsException("index can't be > size: " + index + " > " + b);
        if (b == items.length) items = Arrays.copyOf(items, Math.max(8, b * 7 / 4));
        System.arraycopy(items, index, items, index + 1, b - index);
        items[index] = value;
        resized(b + 1);
    }

    @SuppressWarnings("unchecked")
    public T get(int index) {
        if (index >= b) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
        return (T) items[index];
    }

    public int indexOf(T value, boolean identity) {
        for (int i = 0; i < b; i++)
            if (identity || value == null ? items[i] == value : value.equals(items[i])) return i;
        return -1;
    }

    /** contains(value, identity). */
    public boolean q(T value, boolean identity) {
        return indexOf(value, identity) >= 0;
    }

    /** removeValue(value, identity). */
    public boolean y(T value, boolean identity) {
        int index = indexOf(value, identity);
        if (index < 0) return false;
        w(index);
        return true;
    }

    /** removeIndex. */
    public T w(int index) {
        T value = get(index);
        System.arraycopy(items, index + 1, items, index, b - index - 1);
        items[b - 1] = null;
        resized(b - 1);
        return value;
    }

    public void clear() {
        Arrays.fill(items, 0, b, null);
        resized(0);
    }

    public T peek() {
        if (b == 0) throw new IllegalStateException("Array is empty.");
        return get(b - 1);
    }

    public T first() {
        if (b == 0) throw new IllegalStateException("Array is empty.");
        return get(0);
    }

    /** shuffle. */
    public void E() {
        for (int i = b - 1; i >= 0; i--) {
            int other = MathUtils.random(i);
            Object value = items[i];
            items[i] = items[other];
            items[other] = value;
        }
    }

    @SuppressWarnings("unchecked")
    public void sort(Comparator<? super T> comparator) {
        Arrays.sort((T[]) items, 0, b, comparator);
    }

    /** Walks the live array, like libGDX's iterator: changes made while iterating are not refused. */
    @Override
    public Iterator<T> iterator() {
        // A fresh iterator comes from each call, so nested loops work, but remove is not
        // overridden and throws UnsupportedOperationException; libGDX's Array reuses its
        // iterators, refuses nesting by default and supports remove.
        return new Iterator<T>() {
            int index;

            @Override
            public boolean hasNext() {
                return index < b;
            }

            @Override
            public T next() {
                if (index >= b) throw new NoSuchElementException(String.valueOf(index));
                return get(index++);
            }
        };
    }

    /** Every change of the size goes through here. */
    protected void resized(int size) {
        b = size;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("[");
        for (int i = 0; i < b; i++)
            text.append(i == 0 ? "" : ", ").append(items[i]);
        return text.append(']').toString();
    }
}
