package com.sydetro.touchretouch;

/**
 * Receives what ImagePicker makes of a returned result.
 */
public interface PickerCallback {

    /** A picture was returned: its path, the result's action and the picture's type. */
    void onImagePicked(String mediaPath, String action, int mediaType);

    /** The result held no picture; the message says so. */
    void onPickMessage(String message);

    /** External storage is not mounted, so the picture cannot be read. */
    void onStorageError(String message);
}
