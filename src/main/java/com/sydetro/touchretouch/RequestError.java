package com.sydetro.touchretouch;

import com.android.volley.VolleyError;

/**
 * The app's name for a failed Volley request.
 */
public class RequestError extends VolleyError {
    public RequestError(VolleyError cause) {
        super(cause.getMessage(), cause);
    }
}
