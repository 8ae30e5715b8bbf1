/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not served by any registry).
 * Only the members the app calls. Like the SDK's test mode it fills every request.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: a plain bar with the word "Ad". */
public class AdView extends TextView implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setHeight((int) (adSize.getHeight() * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /**
     * Does nothing and never reports, unlike the SDK, which fetches a banner and notifies its
     * listener.
     */
    @Override
    public void loadAd() {
    }

    @Override
    public void destroy() {
    }
}
