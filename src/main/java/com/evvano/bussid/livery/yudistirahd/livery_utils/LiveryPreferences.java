/*
 * Wraps one private SharedPreferences file under a fixed name. Typed getters return a default for
 * absent keys, and each setter writes one value with apply.
 */
package com.evvano.bussid.livery.yudistirahd.livery_utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Set;

/**
 * The app's stored settings: the ads config that start-up fetches, the data file paths and the
 * reward and interstitial state of the detail screens. Values never stored read as "", 0, false
 * and an empty set.
 */
public class LiveryPreferences {
    private static final String PREFERENCES_NAME = "livery_preferences";
    private final SharedPreferences preferences;

    public LiveryPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getPrefString(String key) {
        return preferences.getString(key, "");
    }

    public int getPrefInt(String key) {
        return preferences.getInt(key, 0);
    }

    public boolean getPrefBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * As SharedPreferences requires, the returned set must not be modified. LiveryMainActivity
     * copies it before sorting.
     */
    public Set<String> getPrefStringSet(String key) {
        return preferences.getStringSet(key, Collections.emptySet());
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a screen
     * opened right after sees the new value.
     */
    public void setPrefString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setPrefInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setPrefBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setPrefStringSet(String key, Set<String> value) {
        preferences.edit().putStringSet(key, value).apply();
    }
}
