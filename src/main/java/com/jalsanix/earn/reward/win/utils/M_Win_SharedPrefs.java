/*
 * Wraps one private preference file, named after the package name plus "_prefs", and keeps it in a
 * single static instance. init must run before getInstance, which returns null until then, and
 * each later call to init replaces the instance. Each put applies its own edit, so the new value
 * can be read at once while the write to disk happens in the background.
 */
package com.jalsanix.earn.reward.win.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file. Absent strings read as "", absent numbers as 0 and flags as false.
 */
public class M_Win_SharedPrefs {
    private static M_Win_SharedPrefs instance;
    public final SharedPreferences preferences;

    private M_Win_SharedPrefs(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_prefs", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new M_Win_SharedPrefs(context.getApplicationContext());
    }

    public static M_Win_SharedPrefs getInstance() {
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The user's point balance as the server last reported it, "0" before any report.
     */
    public String getEarningPoint() {
        // A stored empty string also reads as "0", because getString returns "" for both an absent
        // key and an empty value.
        String points = getString("EarningPoint");
        return points.isEmpty() ? "0" : points;
    }
}
