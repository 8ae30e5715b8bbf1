/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not served by any registry).
 * Only the members the app calls. Like the SDK's test mode it fills every request.
 */
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
