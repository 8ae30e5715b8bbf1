/*
 * Stand-in for the colour picker library (com.flask.colorpicker), not served by any registry the
 * build reaches: only the listener types the app implements.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
