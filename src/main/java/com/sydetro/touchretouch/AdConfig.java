/*
 * Plain static strings read wherever ads are created; any code may assign them, and the next
 * reader sees whatever value was assigned last.
 */
package com.sydetro.touchretouch;

/**
 * Ad unit ids and the account name. The splash replaces them with the server's when it answers
 * with status "true"; until then the defaults stand.
 */
public final class AdConfig {
    public static String bannerId = "banner_default";
    public static String interstitialId = "interstitial_default";
    public static String nativeId = "native_default";
    public static String rewardedId = "rewarded_default";

    public static String facebookBannerId = "fb_banner_default";
    public static String facebookInterstitialId = "fb_interstitial_default";
    public static String facebookNativeId = "fb_native_default";

    public static String accountName = "calterix";

    private AdConfig() {
    }
}
