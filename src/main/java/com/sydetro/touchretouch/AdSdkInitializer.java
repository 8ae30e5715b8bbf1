package com.sydetro.touchretouch;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Set up once from the splash; holds the app's stored flags.
 */
public final class AdSdkInitializer {
    private static AdSdkInitializer instance;

    private final SharedPreferences preferences;

    private AdSdkInitializer(Context context) {
        preferences = context.getSharedPreferences("app_flags", Context.MODE_PRIVATE);
    }

    public static void initialize(Context context) {
        instance = new AdSdkInitializer(context.getApplicationContext());
    }

    public static AdSdkInitializer getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
