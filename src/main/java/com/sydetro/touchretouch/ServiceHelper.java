/*
 * Has no fields or methods, and its constructor stores nothing of the context it is passed.
 */
package com.sydetro.touchretouch;

import android.content.Context;

/**
 * Service helper the start screen creates for itself; the screen keeps it but calls nothing on it.
 */
public class ServiceHelper {
    public ServiceHelper(Context context) {
    }
}
