/*
 * Application subclass that initialises the Audience Network ads SDK at startup and publishes
 * itself through a static instance. It owns one lazily created Volley request queue and an image
 * loader built on that queue. Other code submits network requests through addToRequestQueue.
 */
package com.calterix.toucheraser.SFT;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.sydetro.touchretouch.ImageCache;
import com.facebook.ads.AudienceNetworkAds;

public class MyApplication extends Application {
    public static final String TAG = MyApplication.class.getSimpleName();

    public RequestQueue requestQueue;
    public ImageLoader imageLoader;
    /**
     * Null until onCreate runs, so getInstance must not be used before the application is created.
     */
    public static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public ImageLoader getImageLoader() {
        // Ensures requestQueue exists before the ImageLoader is built on it.
        getRequestQueue();
        if (imageLoader == null) {
            imageLoader = new ImageLoader(requestQueue, new ImageCache());
        }
        return imageLoader;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }
    @Override
    public void onCreate(){
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        try {
            // Loads the AsyncTask class during startup. Any failure is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }
        instance=this;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // tag every request with the application's tag
        req.setTag(TAG);

        // Going through getRequestQueue means the first request also creates the queue. The shared
        // tag lets callers cancel all such requests with cancelAll(TAG).
        getRequestQueue().add(req);
    }
}
