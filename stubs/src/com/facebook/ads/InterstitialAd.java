/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not served by any registry).
 * Only the members the app calls. Like the SDK's test mode it fills every request.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loads after a short delay on the main looper; show() reports displayed, then dismissed. */
public class InterstitialAd implements Ad {
    /** How long a request takes to fill. */
    public static final long LOAD_DELAY_MS = 500;

    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.onAdLoaded(InterstitialAd.this);
            }
        }, LOAD_DELAY_MS);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        // Reports displayed, impression and dismissed at once without showing anything; the SDK
        // opens a full-screen ad and reports dismissed only when the user closes it.
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }

    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
    }
}
