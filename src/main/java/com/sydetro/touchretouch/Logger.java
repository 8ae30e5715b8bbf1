package com.sydetro.touchretouch;

import android.util.Log;

/**
 * Debug logging over android.util.Log.
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
