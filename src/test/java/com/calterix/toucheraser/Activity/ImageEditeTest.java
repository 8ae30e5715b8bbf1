/*
 * Drives the photo editor under Robolectric and checks its output by drawing views into bitmaps
 * and reading pixels. Each test first reaches the editor through the start, picker and retouch
 * flow on a flat-coloured square. The tests cover effects applied from thumbnails and from the
 * effect list, and placing, deselecting, deleting and restacking stickers. They also cover text
 * placed with a chosen alignment, font and colour, and the three save paths: a written JPEG
 * followed by share, a folder that cannot be written, and an interstitial shown first. setUp
 * clears the static AppConfig, dialog-index and selected-text fields, because these statics would
 * otherwise carry one test's picture, path or selection into the next.
 */
package com.calterix.toucheraser.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.calterix.toucheraser.AppFlow;
import com.calterix.toucheraser.R;
import com.calterix.toucheraser.Subfile.HorizontalListView;
import com.calterix.toucheraser.TextDemo.CustomTextView;
import com.facebook.ads.InterstitialAd;
import com.sydetro.touchretouch.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ImageEditeTest {
    /**
     * Flat colour that fills the whole test picture, so every pixel of an unedited photo equals it
     * and a single centre sample is enough to tell whether an effect changed anything.
     */
    private static final int PHOTO = Color.rgb(200, 80, 40);
    private Image_Edite editor;
    private FrameLayout canvas;

    @Before
    public void setUp() {
        AppConfig.imageUri = null;
        AppConfig.editedBitmap = null;
        AppConfig.savedImagePath = null;
        DialogSaveSendActivity.selectedIndex = -1;
        Image_Edite.selectedText = null;
    }

    /** Start -> picker -> retouch -> done, edit -> photo editor, on a plain square picture. */
    private void open() throws Exception {
        Bitmap picture = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        new Canvas(picture).drawColor(PHOTO);
        TouchRetouchActivity retouch = AppFlow.openRetouch(picture, R.id.GalleryBtn);
        AppFlow.choose(retouch, 1);
        editor = AppFlow.next(retouch, Image_Edite.class);
        // This idle step comes before the frame is fetched and measured, because draw and the
        // corner maths in the tests need a non-zero width and height.
        AppFlow.idle(0);
        canvas = editor.findViewById(R.id.FLmain);
    }

    /**
     * Renders the view at its laid-out size into a fresh ARGB bitmap; a view with zero width or
     * height makes createBitmap throw, so callers need the view to have been laid out already.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Samples the middle pixel, where a centred photo or sticker is drawn; for example, a 160 by
     * 160 view gives pixel (80, 80).
     */
    private static int centre(View view) {
        Bitmap bitmap = draw(view);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * A down and an up at the same point with no time between them make a tap; both go through the
     * frame's dispatch, so child views and the frame's own touch handling each see them.
     */
    private void tap(float x, float y) {
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        AppFlow.idle(0);
    }

    @Test
    public void thumbnailAndEffectListApplyTheSameEffectAndOriginalRestores() throws Exception {
        open();
        editor.findViewById(R.id.effect).performClick();
        AppFlow.idle(0);
        View photo = editor.findViewById(R.id.main_image);
        HorizontalListView list = editor.findViewById(R.id.effectlist);
        // The untouched centre must equal PHOTO, which gives the baseline that every effect is
        // compared against.
        int original = centre(photo);
        assertEquals(PHOTO, original);
        HashSet<Integer> seen = new HashSet<>();
        // Thumbnail ids in effect order: thumbs[n - 1] is effect n, while position 0 of the list
        // is the original and position n is the same effect n.
        int[] thumbs = {R.id.ef1, R.id.ef2, R.id.ef3, R.id.ef4, R.id.ef5, R.id.ef6, R.id.ef7, R.id.ef8,
                R.id.ef9, R.id.ef10, R.id.ef11, R.id.ef12, R.id.ef13, R.id.ef14, R.id.ef15, R.id.ef16};
        // Starts at 1 because list position 0 is the original; the adapter decides how many
        // effects are checked, so it may hold at most 17 items, one more than thumbs.
        for (int n = 1; n < list.getAdapter().getCount(); n++) {
            editor.findViewById(thumbs[n - 1]).performClick();
            int effect = centre(photo);
            assertNotEquals("effect " + n, original, effect);
            // HashSet.add returns false for a colour already recorded, so two effects that give
            // the same centre pixel fail here.
            assertTrue("effect " + n + " repeats another", seen.add(effect));
            // Resetting to the original between steps makes each effect start from the plain
            // photo, so the list click must reproduce the thumbnail's exact colour rather than
            // stack a second effect on top.
            editor.findViewById(R.id.ef_original).performClick();
            assertEquals(original, centre(photo));
            // Position and id are both n, and the child at n is passed as the clicked view.
            list.performItemClick(list.getChildAt(n), n, n);
            assertEquals("list position " + n, effect, centre(photo));
            // Position 0 must restore the original through the list path as well as through the
            // thumbnail path.
            list.performItemClick(list.getChildAt(0), 0, 0);
            assertEquals(original, centre(photo));
        }
    }

    @Test
    public void stickerFromDialogIsPlacedDeselectedByCanvasTapAndDeleted() throws Exception {
        open();
        // Child count taken before any sticker, since the frame already holds the photo and other
        // views; each sticker must add exactly one child.
        int children = canvas.getChildCount();
        editor.findViewById(R.id.sticker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridview);
        // Grid position 4, whose drawable the next check takes to be s5; the item view is built
        // from the adapter with no recycled view passed in.
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
        assertFalse(dialog.isShowing());
        assertEquals(children + 1, canvas.getChildCount());
        AppFlow.idle(0);
        // Pixel (50, 50) of s5 is compared with the canvas centre, so the sticker must be drawn
        // centred in the frame.
        int colour = ((BitmapDrawable) editor.getDrawable(R.drawable.s5)).getBitmap().getPixel(50, 50);
        assertEquals(colour, centre(canvas));
        // In edit, the delete handle sits on the sticker's top-left corner.
        float corner = (canvas.getWidth() - 100 * editor.getResources().getDisplayMetrics().density) / 2;
        // corner is where a 100 dp sticker centred in the frame begins; for example, a
        // 1000-pixel-wide frame at density 2 gives (1000 - 200) / 2 = 400.
        assertEquals(Color.RED, draw(canvas).getPixel((int) corner, (int) corner));
        // Tapping near the frame's top-left, outside the sticker, deselects it: the handle
        // disappears and the pixel just inside the corner shows the sticker's own colour.
        tap(3, 3);
        assertEquals(colour, draw(canvas).getPixel((int) corner + 1, (int) corner + 1));
        // Tapping the sticker's middle selects it again, which brings back the red handle.
        tap(canvas.getWidth() / 2f, canvas.getHeight() / 2f);
        assertEquals(Color.RED, draw(canvas).getPixel((int) corner, (int) corner));
        // Tapping the handle removes the sticker from both the frame and stickerViews, so the two
        // must stay in step.
        tap(corner, corner);
        assertEquals(children, canvas.getChildCount());
        assertTrue(editor.stickerViews.isEmpty());

        // Two stickers, the newer dragged aside: touching the older brings it to the top.
        for (int position : new int[] {0, 1}) {
            // Adds stickers from grid positions 0 and 1 in turn; each click opens a new dialog, so
            // the grid is looked up again from the latest one.
            editor.findViewById(R.id.sticker).performClick();
            grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
            grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        }
        AppFlow.idle(0);
        // The list holds stickers in stacking order with the topmost last, so index 0 is the older
        // one.
        Object older = editor.stickerViews.get(0);
        float mid = canvas.getWidth() / 2f;
        // Both stickers start at the centre, so this drag moves only the newer, top one 120 pixels
        // right, leaving the older one alone under the centre point.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, mid, mid, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, mid + 120, mid, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, mid + 120, mid, 0));
        // A tap at the centre now hits only the older sticker, which must move to the end of the
        // list at index 1.
        tap(mid, mid);
        assertEquals(older, editor.stickerViews.get(1));
    }

    @Test
    public void textDoneNeedsTextThenPlacesItInTheChosenColour() throws Exception {
        open();
        editor.findViewById(R.id.text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppFlow.idle(0);
        // Done with the edit box still empty must show the toast and leave the dialog open.
        dialog.findViewById(R.id.iv_done).performClick();
        assertEquals("text empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edittext)).setText("Hello\nHi");
        // Centre, right, then left.
        dialog.findViewById(R.id.iv_gravity).performClick();
        dialog.findViewById(R.id.iv_gravity).performClick();
        dialog.findViewById(R.id.iv_fontstyle).performClick();
        GridView fonts = dialog.findViewById(R.id.gvfontlist);
        // Font position 3 is chosen with a null view, so only the position and id reach the
        // listener.
        fonts.performItemClick(null, 3, 3);
        dialog.findViewById(R.id.iv_color).performClick();
        GridView colours = dialog.findViewById(R.id.gvcolorlist);
        // The colour list's item 6 is read back as an int, so the rendered text can be matched
        // against it pixel for pixel.
        int green = (Integer) colours.getItemAtPosition(6);
        colours.performItemClick(null, 6, 6);
        dialog.findViewById(R.id.iv_done).performClick();
        assertFalse(dialog.isShowing());
        // The text view must be the frame's last child, because it was added after everything
        // else.
        assertTrue(canvas.getChildAt(canvas.getChildCount() - 1) instanceof CustomTextView);
        AppFlow.idle(0);
        Bitmap drawn = draw(canvas);
        int count = 0, top = -1, bottom = -1;
        // firstX[y] holds the leftmost green column in row y and stays at Integer.MAX_VALUE for
        // rows with no green.
        int[] firstX = new int[drawn.getHeight()];
        for (int y = 0; y < drawn.getHeight(); y++) {
            firstX[y] = Integer.MAX_VALUE;
            for (int x = 0; x < drawn.getWidth(); x++) {
                if (drawn.getPixel(x, y) == green) {
                    count++;
                    firstX[y] = Math.min(firstX[y], x);
                    // top keeps the first green row found, and bottom ends on the last one.
                    top = top < 0 ? y : top;
                    bottom = y;
                }
            }
        }
        // Requires at least 51 matching pixels, so missing or wrongly coloured text fails before
        // the alignment check, and top is then known to be set.
        assertTrue("green pixels: " + count, count > 50);
        // Left aligned, both lines start where the text starts, above and below its middle.
        int upper = Integer.MAX_VALUE, lower = Integer.MAX_VALUE;
        // Rows above the midpoint of the green block stand for the first line and the rest for the
        // second; with top 40 and bottom 100, the split falls at row 70.
        for (int y = top; y <= bottom; y++) {
            if (y < (top + bottom) / 2) {
                upper = Math.min(upper, firstX[y]);
            } else {
                lower = Math.min(lower, firstX[y]);
            }
        }
        // The left edges must match within one pixel; with centre or right alignment, the shorter
        // second line would start further right than the first.
        assertEquals(upper, lower, 1);
    }

    @Test
    public void saveWithoutAdWritesTheJpegWithItsEffectAndOpensShare() throws Exception {
        open();
        // Applies effect 3 from its thumbnail before saving, so the JPEG can be checked for that
        // effect.
        editor.findViewById(R.id.ef3).performClick();
        editor.findViewById(R.id.save).performClick();
        // The creations folder must hold exactly the one new file, and its path must be the one
        // the editor stores in savedImagePath.
        File[] files = new File(Environment.getExternalStorageDirectory(), AppConfig.folderName).listFiles();
        assertEquals(1, files.length);
        assertEquals(files[0].getAbsolutePath(), AppConfig.savedImagePath);
        // Passing options to decodeFile fills in outMimeType, which confirms the format from the
        // data itself rather than from the file name.
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        int pixel = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // Effect 3 inverts the photo's colour.
        assertEquals(255 - 200, Color.red(pixel), 4);
        assertEquals(255 - 80, Color.green(pixel), 4);
        assertEquals(255 - 40, Color.blue(pixel), 4);
        // The media scanner is handed the saved file itself.
        Intent scan = null;
        // Keeps the last scan broadcast, so only the latest one is checked; if none was sent, scan
        // stays null and getData throws.
        for (Intent sent : shadowOf(editor.getApplication()).getBroadcastIntents()) {
            scan = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction()) ? sent : scan;
        }
        assertEquals(Uri.fromFile(files[0]), scan.getData());
        // The share screen must be the next activity the editor starts.
        AppFlow.next(editor, ShareActivity.class);
    }

    @Test
    public void saveThatCannotWriteToastsAndOpensNoShare() throws Exception {
        open();
        // A plain file where the creations folder belongs: the JPEG cannot be written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), AppConfig.folderName).createNewFile());
        editor.findViewById(R.id.save).performClick();
        assertEquals(editor.getString(R.string.retouch_save_error), ShadowToast.getTextOfLatestToast());
        // savedImagePath stays null, as setUp left it, because no file was written.
        assertNull(AppConfig.savedImagePath);
        // Idling a second lets any delayed navigation run before the check that nothing was
        // started.
        AppFlow.idle(1000);
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void saveWithAdLoadedOpensShareAfterTheAdCloses() throws Exception {
        open();
        // Waits out the ad's load delay after opening, so the interstitial is ready when save is
        // tapped.
        AppFlow.idle(InterstitialAd.LOAD_DELAY_MS);
        editor.findViewById(R.id.save).performClick();
        // With an ad ready, save first shows a progress dialog and starts nothing; the share
        // screen opens only after idling.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertNull(shadowOf(editor).getNextStartedActivity());
        AppFlow.idle(1000);
        AppFlow.next(editor, ShareActivity.class);
    }
}
