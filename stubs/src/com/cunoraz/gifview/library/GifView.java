/*
 * Stand-in for the GifView library (com.cunoraz.gifview), not served by any registry the build
 * reaches. A plain view that draws a solid placeholder; play() starts it.
 */
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {
    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts playing. */
    public void play() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One solid colour, where the library draws the current GIF frame.
        canvas.drawColor(Color.rgb(255, 193, 7));
    }
}
