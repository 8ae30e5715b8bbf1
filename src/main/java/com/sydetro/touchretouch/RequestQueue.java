package com.sydetro.touchretouch;

import com.android.volley.Cache;
import com.android.volley.Network;

/**
 * The app's name for a Volley request queue.
 */
public class RequestQueue extends com.android.volley.RequestQueue {
    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
    }
}
