// Stand-in for libGDX's AndroidPreferences: hands on to SharedPreferences; puts are kept until flush().
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

import v.b.a.p_2;

public class AndroidPreferences implements p_2 {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public AndroidPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) editor = prefs.edit();
        return editor;
    }

    @Override
    public void a(String key, String value) {
        edit().putString(key, value);
    }

    @Override
    public long b(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    @Override
    public boolean c(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    @Override
    public int d(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    @Override
    public void e(String key, long value) {
        edit().putLong(key, value);
    }

    @Override
    public void f(String key, int value) {
        edit().putInt(key, value);
    }

    @Override
    public String g(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    @Override
    public void h(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    @Override
    public void flush() {
        if (editor == null) return;
        editor.apply();
        editor = null;
    }
}
