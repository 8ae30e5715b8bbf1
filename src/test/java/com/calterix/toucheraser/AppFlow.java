/*
 * Helpers that drive the app screen by screen under Robolectric: each step clicks a view, reads
 * the intent that click started from the activity's shadow, and builds the next activity from that
 * intent with setup(). Nothing launches activities by itself here, so next is how a flow moves on;
 * it pops the started intent, so a second call for the same start finds nothing and fails. Time
 * moves only through idle, which runs main-looper tasks as its clock reaches them. openRetouch
 * chains start, openPicker and a faked chooser result to reach the editor.
 */
package com.calterix.toucheraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.calterix.toucheraser.Activity.DialogSaveSendActivity;
import com.calterix.toucheraser.Activity.MainActivity;
import com.calterix.toucheraser.Activity.SplashActivity;
import com.calterix.toucheraser.Activity.TouchRetouchActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Drives the app the way a user does: from the launcher activity, screen to screen through the
 * intents the screens start.
 */
public final class AppFlow {
    private AppFlow() {
    }

    /** Starts the launcher activity and returns the start screen it opens after the splash. */
    public static StartActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances three seconds so that the splash has started the next screen; too short an idle
        // leaves no started intent and next fails.
        idle(3000);
        return next(splash, StartActivity.class);
    }

    /** Opens the screen that {@code from} started last, checking it is of the given type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        // Only the target class is checked; the intent's extras go to the new activity unchanged.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Advances the main looper's clock, running what falls due. */
    public static void idle(long millis) {
        // With 0 only tasks already due run; a longer span also runs delayed tasks that fall
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** From the start screen, with storage granted, to the picker screen. */
    public static MainActivity openPicker() {
        StartActivity start = start();
        // Granted before the click so the start screen goes straight to the picker instead of
        // prompting.
        grantStorage();
        start.findViewById(R.id.btn_gallery).performClick();
        return next(start, MainActivity.class);
    }

    /** Writes the picture as a PNG file, to be handed back as a picked image. */
    public static File writePicture(Bitmap picture) throws IOException {
        // Always the same file name, so each call overwrites the previous picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the editor decodes exactly the colours drawn, which the pixel
            // tests compare exactly.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picker screen, the given gallery button, the picture picked in the chooser: the retouch editor. */
    public static TouchRetouchActivity openRetouch(Bitmap picture, int galleryButton) throws IOException {
        Uri uri = Uri.fromFile(writePicture(picture));
        MainActivity main = openPicker();
        main.findViewById(galleryButton).performClick();
        // Pops the chooser the gallery button started, so that the next call sees the editor's
        // start rather than the chooser.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Answers the chooser with RESULT_OK and the file's URI as data, as a picker returns a
        // picked image.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        return next(main, TouchRetouchActivity.class);
    }

    /** Done on the retouch editor, then a choice of its save dialog (0 save, 1 edit). */
    public static void choose(TouchRetouchActivity retouch, int choice) {
        retouch.findViewById(R.id.btn_done).performClick();
        DialogSaveSendActivity dialog = next(retouch, DialogSaveSendActivity.class);
        ListView list = dialog.findViewById(R.id.save_list);
        // Builds the chosen row's view from the adapter to pass as the clicked view.
        list.performItemClick(list.getAdapter().getView(choice, null, list), choice, choice);
        // Delivers the dialog's result code for the request whose intent started it; the data
        // intent is null.
        shadowOf(retouch).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(), null);
    }

    /**
     * Grants both storage permissions at the application level, which the start screen's
     * permission check sees.
     */
    public static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
