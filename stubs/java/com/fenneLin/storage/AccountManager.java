package com.fenneLin.storage;

import android.content.SharedPreferences;

import com.fenneLin.ads.AdManager;

import java.util.Arrays;

/**
 * Stand-in for the novel SDK's account store: the values live in AdManager's preferences, and
 * each write is applied at once, so flush and reset have nothing left to do.
 */
public class AccountManager {

    public static String getString(String key, String defaultValue) {
        return AdManager.getPrefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        AdManager.getPrefs().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return AdManager.getPrefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        AdManager.getPrefs().edit().putLong(key, value).apply();
    }

    /** Removes every value but those under the keys kept. */
    public static void clear(String[] keep) {
        SharedPreferences.Editor editor = AdManager.getPrefs().edit();
        for (String key : AdManager.getPrefs().getAll().keySet()) {
            if (!Arrays.asList(keep).contains(key)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public static void reset() {
    }

    public static void flush() {
    }
}
