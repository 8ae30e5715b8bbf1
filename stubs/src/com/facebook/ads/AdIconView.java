/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not served by any registry).
 * Only the members the app calls. Like the SDK's test mode it fills every request.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AdIconView extends ImageView {
    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
