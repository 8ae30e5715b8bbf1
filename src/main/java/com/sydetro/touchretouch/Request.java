package com.sydetro.touchretouch;

/**
 * The app's name for a Volley request.
 */
public abstract class Request<T> extends com.android.volley.Request<T> {
    public Request(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }
}
