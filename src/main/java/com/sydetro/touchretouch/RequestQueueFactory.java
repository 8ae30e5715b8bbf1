package com.sydetro.touchretouch;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public final class RequestQueueFactory {
    private RequestQueueFactory() {
    }

    /**
     * A started queue with a disk cache in the app's cache folder, sending over HttpURLConnection.
     */
    public static RequestQueue newRequestQueue(Context context) {
        RequestQueue queue = new RequestQueue(
                new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
