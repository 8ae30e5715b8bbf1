/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not served by any registry).
 * Only the members the app calls. Like the SDK's test mode it fills every request.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/** Fills every request with test texts, reported loaded later on the main looper. */
public class NativeAd implements Ad {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeAdListener listener;
    private boolean loaded;
    private View registeredView;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(NativeAd.this);
                    listener.onMediaDownloaded(NativeAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Fixed test text here and in the getters below, where the SDK returns the loaded ad's
     * content.
     */
    public String getAdvertiserName() {
        return "Test Advertiser";
    }

    public String getAdBodyText() {
        return "Test ad body";
    }

    public String getAdSocialContext() {
        return "Test social context";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        registeredView = view;
        // Only paints grey backgrounds; the SDK shows the ad's media and icon in these views.
        mediaView.setBackgroundColor(Color.GRAY);
        iconView.setBackgroundColor(Color.DKGRAY);
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAdClicked(NativeAd.this);
                }
            });
        }
    }

    public void unregisterView() {
        registeredView = null;
    }

    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
    }
}
