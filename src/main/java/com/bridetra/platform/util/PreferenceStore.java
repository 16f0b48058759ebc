/*
 * Reads and writes the application's default shared preferences, returning false or an empty
 * string for keys that were never saved.
 */
package com.bridetra.platform.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用的共享配置（SharedPreferences）
 */
public final class PreferenceStore {

    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static PreferenceStore getInstance(Context context) {
        // Creates a new wrapper on each call, but all of them use the same default preferences, so
        // a value written through one is visible through any other.
        return new PreferenceStore(context);
    }

    /**
     * 未保存过时返回false
     */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * 未保存过时返回""
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        // commit writes synchronously and blocks the caller until the write finishes.
        prefs.edit().putBoolean(key, value).commit();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }
}
