// Stand-in for libGDX's JsonValue (shrunk names): a real com.badlogic JsonValue whose children are s_2 and whose j is its size.
package v.b.a.z;

import com.badlogic.gdx.utils.JsonValue;

public class s_2 extends JsonValue {

    /** JsonValue.ValueType. */
    public enum d { object, array, stringValue, doubleValue, longValue, booleanValue, nullValue }

    /** size, kept current by f and e. */
    public int j;

    public s_2(d type) {
        super(ValueType.valueOf(type.name()));
    }

    public s_2(long value) {
        super(value);
    }

    public s_2(String value) {
        super(value);
    }

    private s_2(ValueType type) {
        super(type);
    }

    /** A copy of a parsed tree, made of s_2 nodes. */
    static s_2 copy(JsonValue value) {
        s_2 copy = new s_2(value.type());
        switch (value.type()) {
            case stringValue: copy.set(value.asString()); break;
            case doubleValue: copy.set(value.asDouble(), value.asString()); break;
            case longValue: copy.set(value.asLong(), value.asString()); break;
            case booleanValue: copy.set(value.asBoolean()); break;
            default:
                for (JsonValue child = value.child; child != null; child = child.next)
                    copy.f(child.name, copy(child));
        }
        return copy;
    }

    /** getInt(name). */
    public int H(String name) {
        return getInt(name);
    }

    /** get(name), or null. */
    public s_2 y(String name) {
        return (s_2) get(name);
    }

    /** get(index), or null. */
    public s_2 x(int index) {
        return (s_2) get(index);
    }

    /** getString(index). */
    public String L(int index) {
        return getString(index);
    }

    /** getByte(index). */
    public byte B(int index) {
        return getByte(index);
    }

    /** getString(name). */
    public String N(String name) {
        return getString(name);
    }

    /** getLong(name). */
    public long J(String name) {
        return getLong(name);
    }

    /** getBoolean(name). */
    public boolean z(String name) {
        return getBoolean(name);
    }

    /** addChild(name, value). */
    public void f(String name, s_2 value) {
        if (name == null) addChild(value);
        else addChild(name, value);
        j = size;
    }

    /** addChild(value). */
    public void e(s_2 value) {
        addChild(value);
        j = size;
    }
}
