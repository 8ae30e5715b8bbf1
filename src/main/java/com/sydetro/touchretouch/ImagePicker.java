/*
 * Turns a returned Intent into exactly one of three PickerCallback calls. It checks storage first,
 * then whether a picture came back, then whether the picture's URI names a file.
 */
package com.sydetro.touchretouch;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

/**
 * Reads a picture out of a returned result and reports it to the callback.
 */
public class ImagePicker {

    /** The picture is a file, and its path is a file path. */
    private static final int TYPE_FILE = 1;
    /** The picture is only reachable through its URI, whose string is given as the path. */
    private static final int TYPE_URI = 2;

    /**
     * handleResult calls this callback directly, so it must be set before any result is handled.
     */
    private PickerCallback callback;

    public void setCallback(PickerCallback callback) {
        this.callback = callback;
    }

    /**
     * Without mounted external storage reports onStorageError; with no picture in the result,
     * onPickMessage; else onImagePicked with the picture's path, the result's action and the
     * picture's type (1 a file path, 2 a URI string).
     */
    public void handleResult(Intent data) {
        // The storage check comes first, so even a content URI is refused while storage is not
        // mounted.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            callback.onStorageError("External storage is not available");
            return;
        }
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            callback.onPickMessage("No image was picked");
            return;
        }
        String scheme = uri.getScheme();
        // A URI with no scheme is treated as a plain path, like a file URI; any other scheme, such
        // as content, is passed whole as its string.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            callback.onImagePicked(uri.getPath(), data.getAction(), TYPE_FILE);
        } else {
            callback.onImagePicked(uri.toString(), data.getAction(), TYPE_URI);
        }
    }
}
