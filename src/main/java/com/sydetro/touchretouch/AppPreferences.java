/*
 * A process-wide wrapper around the private "app_flags" SharedPreferences file for boolean flags;
 * initialize must run before getInstance, which returns null until then.
 */
package com.sydetro.touchretouch;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Set up once from the splash; holds the app's stored flags.
 */
public final class AppPreferences {
    private static AppPreferences instance;

    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences("app_flags", Context.MODE_PRIVATE);
    }

    public static void initialize(Context context) {
        // Keeping the application context means the instance never holds on to an activity.
        instance = new AppPreferences(context.getApplicationContext());
    }

    public static AppPreferences getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background; getBoolean sees the new value at once.
        preferences.edit().putBoolean(key, value).apply();
    }
}
