package com.sydetro.touchretouch;

/**
 * The app's name for Volley's image loader.
 */
public class ImageLoader extends com.android.volley.toolbox.ImageLoader {
    public ImageLoader(RequestQueue queue, ImageCache cache) {
        super(queue, cache);
    }
}
