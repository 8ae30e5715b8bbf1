/*
 * Maps an effect number to a colour matrix and sets it on an ImageView as a filter, or clears the
 * filter for 0. Each matrix row gives one output channel as a weighted sum of the input red,
 * green, blue and alpha, plus its fifth value as an offset, with the result clamped to 0 to 255.
 * The filter acts when the view draws, so the bitmap's own pixels are left unchanged. The numbered
 * wrappers only pass their fixed number on to applyEffect.
 */
package com.sydetro.touchretouch;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The editor's effects: each sets a colour-matrix filter on an ImageView, so a thumbnail and the
 * photo show the same effect and whatever draws the view draws it filtered.
 */
public final class ImageEffects {

    /** Rows r, g, b, a of a 4 x 5 colour matrix; index n is effect n, index 0 is unused. */
    private static final float[][] MATRICES = {
            null,
            // 1 grey
            { 0.299f, 0.587f, 0.114f, 0, 0,  0.299f, 0.587f, 0.114f, 0, 0,  0.299f, 0.587f, 0.114f, 0, 0,  0, 0, 0, 1, 0 },
            // 2 sepia
            { 0.393f, 0.769f, 0.189f, 0, 0,  0.349f, 0.686f, 0.168f, 0, 0,  0.272f, 0.534f, 0.131f, 0, 0,  0, 0, 0, 1, 0 },
            // 3 invert
            { -1, 0, 0, 0, 255,  0, -1, 0, 0, 255,  0, 0, -1, 0, 255,  0, 0, 0, 1, 0 },
            // 4 warm
            { 1.2f, 0, 0, 0, 20,  0, 1.05f, 0, 0, 0,  0, 0, 0.8f, 0, 0,  0, 0, 0, 1, 0 },
            // 5 cool
            { 0.8f, 0, 0, 0, 0,  0, 1.05f, 0, 0, 0,  0, 0, 1.2f, 0, 20,  0, 0, 0, 1, 0 },
            // 6 vivid
            { 1.787f, -0.715f, -0.072f, 0, 0,  -0.213f, 1.285f, -0.072f, 0, 0,  -0.213f, -0.715f, 1.928f, 0, 0,  0, 0, 0, 1, 0 },
            // 7 faded colour
            { 0.65f, 0.29f, 0.06f, 0, 0,  0.15f, 0.79f, 0.06f, 0, 0,  0.15f, 0.29f, 0.56f, 0, 0,  0, 0, 0, 1, 0 },
            // 8 brighter
            { 1, 0, 0, 0, 50,  0, 1, 0, 0, 50,  0, 0, 1, 0, 50,  0, 0, 0, 1, 0 },
            // 9 darker
            { 0.6f, 0, 0, 0, 0,  0, 0.6f, 0, 0, 0,  0, 0, 0.6f, 0, 0,  0, 0, 0, 1, 0 },
            // 10 high contrast
            { 1.6f, 0, 0, 0, -77,  0, 1.6f, 0, 0, -77,  0, 0, 1.6f, 0, -77,  0, 0, 0, 1, 0 },
            // 11 low contrast
            { 0.5f, 0, 0, 0, 64,  0, 0.5f, 0, 0, 64,  0, 0, 0.5f, 0, 64,  0, 0, 0, 1, 0 },
            // 12 red
            { 1, 0, 0, 0, 40,  0, 0.4f, 0, 0, 0,  0, 0, 0.4f, 0, 0,  0, 0, 0, 1, 0 },
            // 13 green
            { 0.4f, 0, 0, 0, 0,  0, 1, 0, 0, 40,  0, 0, 0.4f, 0, 0,  0, 0, 0, 1, 0 },
            // 14 blue
            { 0.4f, 0, 0, 0, 0,  0, 0.4f, 0, 0, 0,  0, 0, 1, 0, 40,  0, 0, 0, 1, 0 },
            // 15 channels swapped
            { 0, 0, 1, 0, 0,  0, 1, 0, 0, 0,  1, 0, 0, 0, 0,  0, 0, 0, 1, 0 },
            // 16 polaroid
            { 1.438f, -0.062f, -0.062f, 0, 0,  -0.122f, 1.378f, -0.122f, 0, 0,  -0.016f, -0.016f, 1.483f, 0, 0,  0, 0, 0, 1, 0 },
            // 17 vintage
            { 0.63f, 0.32f, 0.05f, 0, 30,  0.22f, 0.58f, 0.1f, 0, 20,  0.17f, 0.3f, 0.35f, 0, 10,  0, 0, 0, 1, 0 },
            // 18 black and white
            { 0.45f, 0.88f, 0.17f, 0, -96,  0.45f, 0.88f, 0.17f, 0, -96,  0.45f, 0.88f, 0.17f, 0, -96,  0, 0, 0, 1, 0 },
            // 19 purple
            { 1.1f, 0, 0.1f, 0, 20,  0, 0.6f, 0, 0, 0,  0.1f, 0, 1.1f, 0, 30,  0, 0, 0, 1, 0 },
            // 20 cyan
            { 0.2f, 0, 0, 0, 0,  0, 1, 0, 0, 30,  0, 0, 1, 0, 30,  0, 0, 0, 1, 0 },
            // 21 yellow
            { 1, 0, 0, 0, 30,  0, 1, 0, 0, 30,  0, 0, 0.3f, 0, 0,  0, 0, 0, 1, 0 },
            // 22 night vision
            { 0.1f, 0.2f, 0.05f, 0, 0,  0.3f, 0.6f, 0.1f, 0, 40,  0.1f, 0.2f, 0.05f, 0, 0,  0, 0, 0, 1, 0 },
    };

    /**
     * Only static methods, so no instance is ever made.
     */
    private ImageEffects() {
    }

    /** Sets effect n (1 to 22) on the view, or clears it for 0. */
    public static void applyEffect(ImageView view, int n) {
        // Index 0 of MATRICES is null, so 0 must clear the filter before the table is read.
        if (n == 0) {
            applyOriginal(view);
            return;
        }
        // Per pixel, out = weights x (r, g, b, a) + offset. For the pixel (200, 100, 100), grey
        // gives 0.299 x 200 + 0.587 x 100 + 0.114 x 100 ≈ 130 in every channel, invert gives red
        // -200 + 255 = 55, and high contrast gives red 1.6 x 200 - 77 = 243, while mid grey 128
        // stays near 128. An n outside 0 to 22 throws ArrayIndexOutOfBoundsException.
        view.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(MATRICES[n])));
    }

    /**
     * Removes any filter, so the view draws its drawable as it is; effect 0 takes this path too.
     */
    public static void applyOriginal(ImageView view) {
        view.clearColorFilter();
    }

    /**
     * Each wrapper equals applyEffect(view, N) for its own N, so a caller can pick an effect by
     * method name instead of by number; a new effect needs a new matrix row and, if wanted, a
     * wrapper with the matching number.
     */
    public static void applyEffect1(ImageView view) { applyEffect(view, 1); }
    public static void applyEffect2(ImageView view) { applyEffect(view, 2); }
    public static void applyEffect3(ImageView view) { applyEffect(view, 3); }
    public static void applyEffect4(ImageView view) { applyEffect(view, 4); }
    public static void applyEffect5(ImageView view) { applyEffect(view, 5); }
    public static void applyEffect6(ImageView view) { applyEffect(view, 6); }
    public static void applyEffect7(ImageView view) { applyEffect(view, 7); }
    public static void applyEffect8(ImageView view) { applyEffect(view, 8); }
    public static void applyEffect9(ImageView view) { applyEffect(view, 9); }
    public static void applyEffect10(ImageView view) { applyEffect(view, 10); }
    public static void applyEffect11(ImageView view) { applyEffect(view, 11); }
    public static void applyEffect12(ImageView view) { applyEffect(view, 12); }
    public static void applyEffect13(ImageView view) { applyEffect(view, 13); }
    public static void applyEffect14(ImageView view) { applyEffect(view, 14); }
    public static void applyEffect15(ImageView view) { applyEffect(view, 15); }
    public static void applyEffect16(ImageView view) { applyEffect(view, 16); }
    public static void applyEffect17(ImageView view) { applyEffect(view, 17); }
    public static void applyEffect18(ImageView view) { applyEffect(view, 18); }
    public static void applyEffect19(ImageView view) { applyEffect(view, 19); }
    public static void applyEffect20(ImageView view) { applyEffect(view, 20); }
    public static void applyEffect21(ImageView view) { applyEffect(view, 21); }
    public static void applyEffect22(ImageView view) { applyEffect(view, 22); }
}
