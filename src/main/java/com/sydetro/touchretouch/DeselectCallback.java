/*
 * A one-method callback taking no arguments and returning nothing.
 */
package com.sydetro.touchretouch;

/**
 * Clears edit mode on every sticker and text item of the editor.
 */
public interface DeselectCallback {
    void deselectAll();
}
