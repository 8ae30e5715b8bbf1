/*
 * Exercises the picture picker screen: each entry button sets AppConfig.pickMode and then opens
 * the system image chooser. When the interstitial has already loaded, a loading dialog and the ad
 * come first, and the chooser opens only when the ad is dismissed. A picked result leads to the
 * retouch editor, either through a second request that carries the URI or, for request 303,
 * through an intent with the file path once storage has been checked. Tutorials and a screen
 * rotation during the ad wait are covered too. reset clears pickMode because it is static and each
 * button's test asserts its own value.
 */
package com.calterix.toucheraser.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.calterix.toucheraser.AppFlow;
import com.calterix.toucheraser.R;
import com.sydetro.touchretouch.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void reset() {
        AppConfig.pickMode = 0;
    }

    /**
     * Checks a chooser started for a result: it must use request code 301 and wrap, in
     * EXTRA_INTENT, a GET_CONTENT intent for any image type; it fails early with a message when
     * nothing was started.
     */
    private static void assertChooser(IntentForResult started) {
        assertNotNull("nothing started", started);
        assertEquals(301, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent inner = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, inner.getAction());
        assertEquals("image/*", inner.getType());
    }

    private static File pictureFile() throws Exception {
        // Builds a 60 by 40 white picture with a red 20 by 20 block and writes it to a file, so
        // both the URI flow and the path flow work on a real image.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // The clip limits the following drawColor to the rectangle, which draws the red block.
        canvas.clipRect(20, 10, 40, 30);
        canvas.drawColor(Color.RED);
        return AppFlow.writePicture(bitmap);
    }

    @Test
    public void galleryWithoutAdOpensChooserAndResultOpensEditor() throws Exception {
        MainActivity main = AppFlow.openPicker();
        // The interstitial requested in onCreate has not filled yet.
        main.findViewById(R.id.GalleryBtn).performClick();
        // GalleryBtn sets pick mode 1, and with no ad loaded the chooser must already be started,
        // with no dialog in between.
        assertEquals(1, AppConfig.pickMode);
        IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertChooser(chooser);

        Uri uri = Uri.fromFile(pictureFile());
        // Feeding back the chooser's own intent matches the pending 301 request, and main answers
        // by starting request 302 with the same URI.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // peek leaves the intent queued, so AppFlow.next can still take it and launch the editor
        // below.
        IntentForResult editor = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(302, editor.requestCode);
        assertEquals(uri, editor.intent.getData());
        TouchRetouchActivity retouch = AppFlow.next(main, TouchRetouchActivity.class);
        assertEquals(uri, retouch.getIntent().getData());
    }

    @Test
    public void loadedAdShowsLoadingDialogThenAdThenChooser() {
        MainActivity main = AppFlow.openPicker();
        // 600 ms after opening, the interstitial must have loaded.
        AppFlow.idle(600);
        assertTrue(main.interstitialAd.isAdLoaded());

        main.findViewById(R.id.GalleryBtn2).performClick();
        assertEquals(3, AppConfig.pickMode);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertTrue(loading.isShowing());
        assertNull(shadowOf(main).peekNextStartedActivity());

        // No chooser 900 ms after the click; the next 100 ms, a full second in all, must close the
        // dialog, show the ad and its toast, and through the ad's dismissal start the chooser.
        AppFlow.idle(900);
        assertNull("chooser opened before the ad", shadowOf(main).peekNextStartedActivity());
        AppFlow.idle(100);
        assertFalse(loading.isShowing());
        assertEquals("show ads", ShadowToast.getTextOfLatestToast());
        // show() used the ad, and its dismissal opened the chooser.
        assertFalse(main.interstitialAd.isAdLoaded());
        assertChooser(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void turningTheScreenDuringTheAdWaitDropsTheDialogAndTheAd() {
        MainActivity main = AppFlow.openPicker();
        AppFlow.idle(600);
        main.findViewById(R.id.GalleryBtn).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // recreate replaces this instance; the old dialog must be dismissed, and the delayed ad
        // step must not reach the old screen.
        main.recreate();
        AppFlow.idle(0);
        assertFalse(loading.isShowing());
        // Idling past the one-second wait shows the pending step was dropped rather than only
        // delayed.
        AppFlow.idle(1000);
        assertNull("the old screen opened the chooser", shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void tutorialsOpenEachTutorialAndBackClosesIt() {
        MainActivity main = AppFlow.openPicker();
        main.findViewById(R.id.tutorialsBtn).performClick();
        assertEquals(4, AppConfig.pickMode);
        TutorialsActivity tutorials = AppFlow.next(main, TutorialsActivity.class);

        // Buttons and screens are paired by index; each screen is opened and closed with its back
        // button, and the tutorials list must stay open throughout.
        int[] buttons = {R.id.removeObjectTutorialBtn, R.id.removeQuickTutorialBtn, R.id.cloneTutorialBtn};
        Class<?>[] screens = {RemoveObjectTutorialsActivity.class, RemoveQuickTutorialsActivity.class,
                ClonetTutorialsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tutorials.findViewById(buttons[i]).performClick();
            Activity screen = AppFlow.next(tutorials, screens[i].asSubclass(Activity.class));
            screen.findViewById(R.id.back).performClick();
            assertTrue(screens[i].getSimpleName(), screen.isFinishing());
        }
        assertFalse(tutorials.isFinishing());
        tutorials.findViewById(R.id.back).performClick();
        assertTrue(tutorials.isFinishing());
    }

    @Test
    public void pickerResultWithoutStorageShowsSdCardDialog() throws Exception {
        MainActivity main = AppFlow.openPicker();
        Intent result = new Intent(Intent.ACTION_VIEW).setData(Uri.fromFile(pictureFile()));
        // Storage is marked unmounted only after the file is written, so the picture exists but
        // the result must stop at the error dialog.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        main.onActivityResult(303, Activity.RESULT_OK, result);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.text_sd_card_error), shadowOf(dialog).getMessage());
        assertEquals(main.getString(R.string.text_error), shadowOf(dialog).getTitle());
        assertNull(shadowOf(main).peekNextStartedActivity());
        // The positive button dismisses the dialog once the looper has run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFlow.idle(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickerResultOpensEditorWithPathOrToastsWhenEmpty() throws Exception {
        MainActivity main = AppFlow.openPicker();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        int toasts = ShadowToast.shownToastCount();
        // A result with no data starts nothing and shows exactly one more toast.
        main.onActivityResult(303, Activity.RESULT_OK, new Intent(Intent.ACTION_VIEW));
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        File file = pictureFile();
        main.onActivityResult(303, Activity.RESULT_OK,
                new Intent(Intent.ACTION_VIEW).setData(Uri.fromFile(file)));
        Intent editor = shadowOf(main).peekNextStartedActivity();
        assertEquals(TouchRetouchActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the file's absolute path as picpath and the result intent's action
        // as picorient.
        assertEquals(file.getAbsolutePath(), editor.getStringExtra("picpath"));
        assertEquals(Intent.ACTION_VIEW, editor.getStringExtra("picorient"));
        AppFlow.next(main, TouchRetouchActivity.class);
    }
}
