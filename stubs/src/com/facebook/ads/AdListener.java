/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not served by any registry).
 * Only the members the app calls. Like the SDK's test mode it fills every request.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
