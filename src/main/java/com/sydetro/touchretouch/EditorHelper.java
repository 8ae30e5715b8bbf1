/*
 * Has no fields or methods, and its constructor stores nothing of the activity it is passed.
 */
package com.sydetro.touchretouch;

import android.app.Activity;

/**
 * Editing helper the start screen creates for itself; the screen keeps it but calls nothing on it.
 */
public class EditorHelper {
    public EditorHelper(Activity activity) {
    }
}
