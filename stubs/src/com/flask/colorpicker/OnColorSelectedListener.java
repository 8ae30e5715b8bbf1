/*
 * Stand-in for the colour picker library (com.flask.colorpicker), not served by any registry the
 * build reaches: only the listener types the app implements.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
