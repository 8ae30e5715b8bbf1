package com.sydetro.touchretouch;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public final class PermissionCompat {
    private PermissionCompat() {
    }

    /**
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the given permission.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
