/*
 * Static helper that sends the user to another app by package name: it launches the app if
 * possible, then falls back to a store intent, then to a web page.
 */
package com.sydetro.touchretouch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Launches the app when it is installed; otherwise opens its store page, or its web page when
     * no store app is there.
     */
    public static void openApp(Activity activity, String packageName) {
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        // A launch intent exists only when the package is installed and has a launcher activity.
        if (launchIntent != null) {
            activity.startActivity(launchIntent);
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
