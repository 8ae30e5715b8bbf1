package com.sydetro.touchretouch;

import android.content.Context;

/**
 * The loading dialog shown for the moment before the editor's interstitial.
 */
public class AdLoadingDialog extends LoadingDialog {

    public AdLoadingDialog(Context context, int theme) {
        super(context, theme);
    }
}
