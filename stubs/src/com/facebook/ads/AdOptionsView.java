/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not served by any registry).
 * Only the members the app calls. Like the SDK's test mode it fills every request.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Text only; the SDK draws the AdChoices icon.
 */
public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        setText("AdChoices");
    }
}
