package com.sydetro.touchretouch;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Plain message dialogs with OK/Cancel buttons.
 */
public final class MessageDialog {
    private MessageDialog() {
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
