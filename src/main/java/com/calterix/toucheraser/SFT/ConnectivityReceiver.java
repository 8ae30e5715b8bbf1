/*
 * A static check of the active network through the system ConnectivityManager, reached via
 * MyApplication's application context; the private constructor stops anyone from creating an
 * instance.
 */
package com.calterix.toucheraser.SFT;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state as the application sees it.
 */
public final class ConnectivityReceiver {
    private ConnectivityReceiver() {
    }

    /**
     * True when the active network is connected or connecting.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network at all yields false.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
