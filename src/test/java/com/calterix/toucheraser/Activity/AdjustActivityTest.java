/*
 * Robolectric tests that walk from the start screen to the adjust screen with a 160 x 160 picture,
 * move its seek bars, and read back the colour that the picture area draws at two sample points.
 * Static AppConfig and DialogSaveSendActivity fields carry state between screens, so reset clears
 * them before each test. back hands the adjust screen's result to the editor, which lets the tests
 * also check what the editor shows after Next or Back.
 */
package com.calterix.toucheraser.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.calterix.toucheraser.AppFlow;
import com.calterix.toucheraser.R;
import com.sydetro.touchretouch.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The adjust screen, opened from the photo editor's adjust tab. */
@RunWith(RobolectricTestRunner.class)
public class AdjustActivityTest {
    private static final int REDDISH = Color.rgb(200, 100, 100);
    private static final int GREY = Color.rgb(128, 128, 128);

    /**
     * Set by openAdjust and read by back, which delivers the adjust screen's results to it.
     */
    private Image_Edite editor;

    @Before
    public void reset() throws Exception {
        // These fields are static, so values left by an earlier test would leak into the next one.
        AppConfig.adjustBitmap = null;
        AppConfig.temperatureColors.clear();
        DialogSaveSendActivity.selectedIndex = -1;
    }

    @Test
    public void adjustsTheEditorsPhotoAndHandsItBack() throws Exception {
        AdjustActivity adjust = openAdjust();
        Bitmap handedIn = AppConfig.adjustBitmap;
        assertSame(handedIn, shownBitmap(adjust.originalImage));
        // On the 160 px width, 0.4 gives x = 64 in the reddish part and 0.875 gives x = 140,
        // inside the grey band from 120 to 160; a tolerance of 3 allows for small rounding.
        assertNear(REDDISH, shown(adjust, 0.4f), 3);
        assertNear(GREY, shown(adjust, 0.875f), 3);

        move(adjust, R.id.lll_Br, adjust.brightBar, 130);
        int bright = shown(adjust, 0.4f);
        assertTrue(Color.red(bright) > 235 && Color.green(bright) > 140 && Color.blue(bright) > 140);

        adjust.findViewById(R.id.adjust_Next).performClick();
        back(adjust);
        Bitmap photo = shownBitmap((ImageView) editor.findViewById(R.id.main_image));
        // After Next, the editor must show the very bitmap the adjust screen left in AppConfig,
        // carrying the brighter colour.
        assertSame(AppConfig.adjustBitmap, photo);
        assertNear(bright, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2), 3);

        // An effect is drawn into the snapshot, so the editor shows it once after Next.
        editor.findViewById(R.id.ef3).performClick();
        editor.findViewById(R.id.ll_Adjust).performClick();
        adjust = AppFlow.next(editor, AdjustActivity.class);
        // The colour read on the adjust screen after the effect click becomes the expected value
        // for what the editor draws after Next.
        int inverted = shown(adjust, 0.5f);
        adjust.findViewById(R.id.adjust_Next).performClick();
        back(adjust);
        View image = editor.findViewById(R.id.main_image);
        // The view is drawn rather than its bitmap read, so that a colour filter on the view
        // counts too.
        Bitmap drawn = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(drawn));
        assertNear(inverted, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2), 3);
    }

    @Test
    public void hueTurnsRedWithoutZeroingChannels() throws Exception {
        AdjustActivity adjust = openAdjust();
        // Progress 225 serves as the unchanged setting, as none shows below, so 285 asks for a
        // turn of 60; the reddish pixel must then lie between 30 and 70 degrees of hue with no
        // channel near zero.
        move(adjust, R.id.lll_Hue, adjust.hueBar, 225 + 60);
        int turned = shown(adjust, 0.4f);
        assertTrue(Color.red(turned) > 100 && Color.green(turned) > 90 && Color.blue(turned) > 20);
        float[] hsv = new float[3];
        Color.colorToHSV(turned, hsv);
        assertTrue("hue " + hsv[0], hsv[0] > 30 && hsv[0] < 70);

        adjust.hueBar.setProgress(225 + 180);
        int opposite = shown(adjust, 0.4f);
        adjust.hueBar.setProgress(225);
        int none = shown(adjust, 0.4f);
        // A turn of 180 must pull red down and green up compared with no turn.
        assertTrue(Color.green(opposite) - Color.green(none) > 30);
        assertTrue(Color.red(none) - Color.red(opposite) > 100);
    }

    @Test
    public void temperatureEndsTintBlueAndOrange() throws Exception {
        AdjustActivity adjust = openAdjust();
        move(adjust, R.id.lll_Temp, adjust.tempBar, 0);
        // The grey band is sampled because a neutral pixel shows the tint plainly: at 0 blue must
        // lead, and at 100 red must.
        int cool = shown(adjust, 0.875f);
        assertTrue(Color.blue(cool) > Color.green(cool) && Color.green(cool) > Color.red(cool) + 5);
        assertTrue(Color.blue(cool) >= 125);

        adjust.tempBar.setProgress(100);
        int warm = shown(adjust, 0.875f);
        assertTrue(Color.red(warm) >= 125 && Color.green(warm) > Color.blue(warm) + 30);
    }

    @Test
    public void rgbBarsScaleTheirChannel() throws Exception {
        AdjustActivity adjust = openAdjust();
        adjust.findViewById(R.id.lll_RGB).performClick();
        SeekBar[] bars = {adjust.redBar, adjust.greenBar, adjust.blueBar};
        for (int i = 0; i < 3; i++) {
            int before = shown(adjust, 0.875f);
            // Progress acts as a factor of progress / 255 on its own channel only: grey 128 at 384
            // expects 128 x 384 / 255 = 192, and at 128 it expects 64. Each bar is left at 128, so
            // the next bar's before already includes it.
            for (int progress : new int[] {384, 128}) {
                bars[i].setProgress(progress);
                int after = shown(adjust, 0.875f);
                for (int c = 0; c < 3; c++) {
                    int expected = c == i ? channel(before, c) * progress / 255 : channel(before, c);
                    assertEquals("bar " + i + " at " + progress + " channel " + c, expected, channel(after, c), 4);
                }
            }
        }
    }

    @Test
    public void eachBarKeepsTheOtherBarsEdits() throws Exception {
        AdjustActivity adjust = openAdjust();
        move(adjust, R.id.lll_Lightness, adjust.lightBar, 260);
        int light = shown(adjust, 0.875f);
        assertTrue(Color.green(light) > 170);

        // Halving red must keep the lightness edit on green, while red becomes about half of the
        // lit red.
        move(adjust, R.id.lll_RGB, adjust.redBar, 128);
        int halfRed = shown(adjust, 0.875f);
        assertEquals(Color.green(light), Color.green(halfRed), 4);
        assertEquals(Color.red(light) * 128 / 255, Color.red(halfRed), 4);

        move(adjust, R.id.lll_Br, adjust.brightBar, 75);
        int brighter = shown(adjust, 0.875f);
        assertTrue(Color.green(brighter) > Color.green(light) + 5);
        // After another brightness move, red is still about half of green, so the RGB edit
        // survives.
        assertEquals(Color.green(brighter) * 128 / 255, Color.red(brighter), 4);
    }

    @Test
    public void vibranceChangesColourNotBrightness() throws Exception {
        AdjustActivity adjust = openAdjust();
        move(adjust, R.id.lll_Vibrance, adjust.vibranceBar, 0);
        // Vibrance 0 drains the colour: the reddish pixel turns grey but keeps red above 100.
        int grey = shown(adjust, 0.4f);
        assertTrue(Color.red(grey) > 100);
        assertEquals(Color.red(grey), Color.green(grey), 4);
        assertEquals(Color.red(grey), Color.blue(grey), 4);
        // Another bar keeps the vibrance.
        move(adjust, R.id.lll_Br, adjust.brightBar, 75);
        int brighter = shown(adjust, 0.4f);
        assertTrue(Color.red(brighter) > Color.red(grey) + 5);
        assertEquals(Color.red(brighter), Color.green(brighter), 4);

        move(adjust, R.id.lll_Vibrance, adjust.vibranceBar, 3);
        int vivid = shown(adjust, 0.4f);
        // At 3 the reddish pixel gets far stronger colour, while the grey band stays neutral with
        // green near 138.
        assertTrue(Color.red(vivid) - Color.green(vivid) > 150);
        int band = shown(adjust, 0.875f);
        assertEquals(Color.green(band), Color.red(band), 4);
        assertEquals(128 + 10, Color.green(band), 6);
    }

    @Test
    public void compareShowsTheOriginalOnlyWhileHeld() throws Exception {
        AdjustActivity adjust = openAdjust();
        move(adjust, R.id.lll_Br, adjust.brightBar, 130);
        int edited = shown(adjust, 0.4f);
        touch(adjust.compareButton, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, adjust.compareImage.getVisibility());
        // While the compare button is held, the overlay shows the untouched picture; on release
        // the edited colour must return exactly.
        assertNear(REDDISH, shown(adjust, 0.4f), 3);
        touch(adjust.compareButton, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, adjust.compareImage.getVisibility());
        assertNear(edited, shown(adjust, 0.4f), 0);
    }

    @Test
    public void backLeavesThePhotoAsItWas() throws Exception {
        AdjustActivity adjust = openAdjust();
        Bitmap handedIn = AppConfig.adjustBitmap;
        move(adjust, R.id.lll_Br, adjust.brightBar, 130);
        adjust.findViewById(R.id.adjust_Back).performClick();
        back(adjust);
        Bitmap photo = shownBitmap((ImageView) editor.findViewById(R.id.main_image));
        // Back must hand the editor the same bitmap as was handed in, unedited.
        assertSame(handedIn, photo);
        assertNear(REDDISH, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2), 3);
    }

    /** Start -> picker -> retouch -> done, edit -> photo editor -> adjust tab. */
    private AdjustActivity openAdjust() throws Exception {
        TouchRetouchActivity retouch = AppFlow.openRetouch(picture(), R.id.GalleryBtn);
        AppFlow.choose(retouch, 1);
        editor = AppFlow.next(retouch, Image_Edite.class);
        AppFlow.idle(100);
        editor.findViewById(R.id.ll_Adjust).performClick();
        AdjustActivity adjust = AppFlow.next(editor, AdjustActivity.class);
        AppFlow.idle(100);
        return adjust;
    }

    /** A square picture: reddish, with a grey band on its right quarter. */
    private static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(REDDISH);
        // clipRect limits the second drawColor to x from 120 to 160, the right quarter.
        canvas.clipRect(120, 0, 160, 160);
        canvas.drawColor(GREY);
        return bitmap;
    }

    private void back(AdjustActivity adjust) {
        // The adjust screen must have finished itself; its result code and data are then passed to
        // the editor as if the screen had returned, using the intent it was started with.
        assertTrue(adjust.isFinishing());
        shadowOf(editor).receiveResult(adjust.getIntent(), shadowOf(adjust).getResultCode(),
                shadowOf(adjust).getResultIntent());
    }

    private static void move(AdjustActivity adjust, int button, SeekBar bar, int progress) {
        adjust.findViewById(button).performClick();
        bar.setProgress(progress);
    }

    private static void touch(View view, int action) {
        // A one-pointer event at (1, 1) with zero down and event times, used for both the press
        // and the release.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    private static Bitmap shownBitmap(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The colour on screen at (fx, middle) of the picture, as the picture area draws it. */
    private static int shown(AdjustActivity adjust, float fx) {
        AppFlow.idle(100);
        Bitmap picture = shownBitmap(adjust.originalImage);
        // Maps the picture point through the image matrix into view coordinates, then reads it
        // from a drawing of the whole frame, so anything drawn over the image, such as the compare
        // overlay, counts; this relies on the image view sitting at the frame's origin.
        float[] point = {fx * picture.getWidth(), 0.5f * picture.getHeight()};
        adjust.originalImage.getImageMatrix().mapPoints(point);
        Bitmap screen = Bitmap.createBitmap(adjust.mainFrame.getWidth(), adjust.mainFrame.getHeight(),
                Bitmap.Config.ARGB_8888);
        adjust.mainFrame.draw(new Canvas(screen));
        return screen.getPixel((int) point[0], (int) point[1]);
    }

    private static int channel(int color, int c) {
        // c = 0 is red, 1 green and 2 blue: REDDISH with c = 0 shifts by 16 and gives 200.
        return (color >> (16 - 8 * c)) & 0xFF;
    }

    private static void assertNear(int expected, int actual, int tolerance) {
        for (int c = 0; c < 3; c++) {
            // Only red, green and blue are compared, with alpha ignored, and a failure shows the
            // actual colour in hex.
            assertEquals(Integer.toHexString(actual), channel(expected, c), channel(actual, c), tolerance);
        }
    }
}
