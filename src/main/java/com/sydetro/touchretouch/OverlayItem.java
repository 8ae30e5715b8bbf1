package com.sydetro.touchretouch;

/**
 * An entry of the editor's overlay list.
 */
public class OverlayItem {
}
