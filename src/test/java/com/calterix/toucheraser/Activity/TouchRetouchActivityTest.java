/*
 * Robolectric tests that walk the app from launch into the retouch editor on a 100×100 picture
 * with a red square, then drive its RetouchView with synthetic touches and check the edited pixels
 * and the screens the Done dialog leads to. open builds the picture and stores the editor's
 * RetouchView in the view field, which touch, pixel and assertAllBackground all read, so open must
 * run first in each test. The gallery button passed to open sets the behaviour the test expects:
 * GalleryBtn brushes and fills on Remove, GalleryBtn1 fills when the finger lifts, and GalleryBtn2
 * clones.
 */
package com.calterix.toucheraser.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;

import com.calterix.toucheraser.AppFlow;
import com.calterix.toucheraser.R;
import com.sydetro.touchretouch.AppConfig;
import com.sydetro.touchretouch.RetouchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TouchRetouchActivityTest {
    private static final int SIZE = 100;
    private static final int BG = Color.rgb(40, 120, 200);
    private RetouchView view;

    @Before
    public void setUp() {
        // These statics live as long as the JVM and are shared by every test, so each test clears
        // them here rather than starting from whatever the previous test left.
        AppConfig.imageUri = null;
        AppConfig.savedImagePath = null;
        AppConfig.editedBitmap = null;
        DialogSaveSendActivity.selectedIndex = -1;
    }

    /** From the app's start to the editor, on a picture with a red square over 45..54. */
    private TouchRetouchActivity open(int galleryButton) throws Exception {
        Bitmap picture = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(BG);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // Right and bottom edges are exclusive, so the square covers pixels 45 to 54 on both axes;
        // (50,50), which the tests probe, lies inside it.
        canvas.drawRect(45, 45, 55, 55, red);
        TouchRetouchActivity retouch = AppFlow.openRetouch(picture, galleryButton);
        // Runs only what is already queued on the main looper, without moving its clock, before
        // the view is looked up and touched.
        AppFlow.idle(0);
        view = retouch.findViewById(R.id.retouch_view);
        return retouch;
    }

    /** A touch at a point of the picture. */
    private void touch(int action, float x, float y) {
        // Assumes the picture is fitted to the view's shorter side and centred: a 1080×1920 view
        // gives scale 10.8, left 0 and top (1920 − 1080) / 2 = 420, so picture point (50,50) is
        // sent at (540, 960).
        float scale = Math.min(view.getWidth(), view.getHeight()) / (float) SIZE;
        float left = (view.getWidth() - SIZE * scale) / 2, top = (view.getHeight() - SIZE * scale) / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, left + x * scale, top + y * scale, 0));
    }

    /** Zigzag over the square and a margin around it, without lifting. */
    private void brushOverSquare() {
        // Three passes at y 42, 50 and 58 from x 38 to 62 sweep the square (45..54) plus a margin,
        // with no ACTION_UP, so the caller decides when the finger lifts.
        touch(MotionEvent.ACTION_DOWN, 38, 42);
        float[][] points = {{62, 42}, {62, 50}, {38, 50}, {38, 58}, {62, 58}};
        for (float[] p : points) {
            touch(MotionEvent.ACTION_MOVE, p[0], p[1]);
        }
    }

    private int pixel(int x, int y) {
        // Reads the view's picture in picture coordinates, not screen ones, so no scaling is
        // applied here.
        return view.getPicture().getPixel(x, y);
    }

    private void assertAllBackground() {
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Exact colour equality, so a filled pixel that is even one step off the
                // background fails.
                assertEquals("pixel " + x + "," + y, BG, pixel(x, y));
            }
        }
    }

    @Test
    public void removeObjectFillsTheMaskOnRemove() throws Exception {
        TouchRetouchActivity retouch = open(R.id.GalleryBtn);
        brushOverSquare();
        touch(MotionEvent.ACTION_UP, 62, 58);
        // Brushing alone leaves the picture unchanged in this mode; only the Remove click below
        // changes it.
        assertEquals(Color.RED, pixel(50, 50));
        retouch.findViewById(R.id.btn_remove).performClick();
        // The square is filled from the background around it; nothing outside the mask changes.
        assertAllBackground();
    }

    @Test
    public void quickRemoveFillsWhenTheFingerLifts() throws Exception {
        open(R.id.GalleryBtn1);
        brushOverSquare();
        // Still red before the lift, so the fill waits for ACTION_UP.
        assertEquals(Color.RED, pixel(50, 50));
        touch(MotionEvent.ACTION_UP, 62, 58);
        assertAllBackground();
    }

    @Test
    public void cloneCopiesFromTheTappedSource() throws Exception {
        open(R.id.GalleryBtn2);
        // The first tap sets the clone source; the next assertion shows the tap painted nothing at
        // the later target.
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_UP, 50, 50);
        assertEquals(BG, pixel(20, 80));
        // The stroke from (20,80) copies what lies at (50,50) plus its offset.
        touch(MotionEvent.ACTION_DOWN, 20, 80);
        touch(MotionEvent.ACTION_MOVE, 25, 80);
        touch(MotionEvent.ACTION_MOVE, 30, 80);
        touch(MotionEvent.ACTION_UP, 30, 80);
        assertEquals(Color.RED, pixel(20, 80));
        // The source (50,50) and the stroke start (20,80) give an offset of (+30, −30): (24,80)
        // copies (54,50), the square's last column, so red, while (28,80) copies (58,50), past the
        // square, so background.
        assertEquals(Color.RED, pixel(24, 80));
        assertEquals(BG, pixel(28, 80));
        // (20,70) lies off the stroke, so it is untouched; the next line shows the source itself
        // is left unchanged.
        assertEquals(BG, pixel(20, 70));
        assertEquals(Color.RED, pixel(50, 50));
    }

    /** Done, then the given choice in the save/send list, handed back to the editor. */
    private void doneAndChoose(TouchRetouchActivity retouch, int choice) {
        retouch.findViewById(R.id.btn_done).performClick();
        DialogSaveSendActivity dialog = AppFlow.next(retouch, DialogSaveSendActivity.class);
        ListView list = dialog.findViewById(R.id.save_list);
        // Two entries, save at 0 and edit at 1; the row view passed is null.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, choice, choice);
        assertTrue(dialog.isFinishing());
        // receiveResult matches the request by the intent the editor started, so passing the
        // dialog's own intent delivers its result code for that request; the data is null, so the
        // choice can only reach the editor through the code or shared static state.
        shadowOf(retouch).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(), null);
    }

    @Test
    public void doneSaveWritesJpegAndOpensShare() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), AppConfig.folderName);
        File[] old = folder.listFiles();
        // Empties the folder so exactly one file is found after the save; listFiles gives null
        // while the folder doesn't exist, hence the check.
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        TouchRetouchActivity retouch = open(R.id.GalleryBtn);
        doneAndChoose(retouch, 0);
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        assertEquals(files[0].getAbsolutePath(), AppConfig.savedImagePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the file header: the mime type and size come back without decoding any
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(files[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // A width of 100 shows the file holds the picture at its own size, not at the view's size.
        assertEquals(SIZE, options.outWidth);
        // After saving, the editor goes on to ShareActivity; next fails unless that is the screen
        // it started.
        AppFlow.next(retouch, ShareActivity.class);
    }

    @Test
    public void doneEditOpensThePhotoEditorOnThePicture() throws Exception {
        TouchRetouchActivity retouch = open(R.id.GalleryBtn);
        brushOverSquare();
        touch(MotionEvent.ACTION_UP, 62, 58);
        retouch.findViewById(R.id.btn_remove).performClick();
        doneAndChoose(retouch, 1);
        Image_Edite editor = AppFlow.next(retouch, Image_Edite.class);
        ImageView image = editor.findViewById(R.id.main_image);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(SIZE, shown.getWidth());
        // The background at (50,50) shows the editor received the picture after the removal, not
        // the one first picked.
        assertEquals(BG, shown.getPixel(50, 50));
    }
}
