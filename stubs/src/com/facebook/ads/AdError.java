/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not served by any registry).
 * Only the members the app calls. Like the SDK's test mode it fills every request.
 */
package com.facebook.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
