package com.sydetro.touchretouch;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A small untitled dialog holding only a spinner, shown while the app waits.
 */
public class LoadingDialog extends AlertDialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setView(new ProgressBar(getContext()));
    }
}
