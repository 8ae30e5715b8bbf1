package com.sydetro.touchretouch;

import com.android.volley.VolleyError;

/**
 * The app's names for Volley's response callbacks.
 */
public final class Response {
    private Response() {
    }

    public interface Listener<T> extends com.android.volley.Response.Listener<T> {
    }

    public interface ErrorListener extends com.android.volley.Response.ErrorListener {
        void onErrorResponse(RequestError error);

        @Override
        default void onErrorResponse(VolleyError error) {
            onErrorResponse(new RequestError(error));
        }
    }
}
