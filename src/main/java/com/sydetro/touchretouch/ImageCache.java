/*
 * Keeps bitmaps keyed by URL for Volley's ImageLoader and evicts the least recently used once
 * their total size passes the limit.
 */
package com.sydetro.touchretouch;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory LRU cache of loaded images, sized to an eighth of the heap.
 */
public class ImageCache implements com.android.volley.toolbox.ImageLoader.ImageCache {
    /**
     * The limit and sizeOf both count kibibytes, so they compare directly: a 256 MiB heap gives a
     * limit of 32768 KiB.
     */
    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount() / 1024;
                }
            };

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
