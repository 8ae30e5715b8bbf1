/*
 * Covers what follows a save. The share screen shows the saved JPEG and sends it, through a
 * FileProvider content URI, to three named apps or to a chooser; it also toasts when an app is
 * missing and navigates home. The my-creations gallery lists, shows and deletes files in the
 * creations folder. openShareAfterSave reaches the share screen through the picker and retouch
 * flow, while the gallery tests write JPEGs into the folder themselves before opening the gallery
 * from the start screen. setUp clears the static creation list and saved state so that one test's
 * files and paths do not leak into the next.
 */
package com.calterix.toucheraser.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.calterix.toucheraser.AppFlow;
import com.calterix.toucheraser.R;
import com.calterix.toucheraser.StartActivity;
import com.sydetro.touchretouch.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareAndCreationsTest {
    /**
     * Package names and share buttons are paired by index, and the test registers each app's
     * target activity itself.
     */
    private static final String[] APPS = {"com.whatsapp", "com.instagram.android", "com.facebook.katana"};
    private static final int[] BUTTONS = {R.id.iv_whatsapp, R.id.iv_instagram, R.id.iv_facebook};

    private Application app;
    private File folder;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppConfig.creationList.clear();
        AppConfig.editedBitmap = null;
        AppConfig.savedImagePath = null;
        DialogSaveSendActivity.selectedIndex = -1;
        // FileProvider caches its roots statically; each test has its own external storage dir.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Resolved in each setUp, so it names the creations folder inside this test's storage
        // directory.
        folder = new File(Environment.getExternalStorageDirectory(), AppConfig.folderName);
    }

    /** A plain picture of the given colour with a red square in the middle. */
    private static Bitmap picture(int background) {
        // 300 by 200, with the red square covering x 120 to 180 and y 70 to 130, so pixel (150,
        // 100) is red and (10, 10) shows the background.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        canvas.clipRect(120, 70, 180, 130);
        canvas.drawColor(Color.RED);
        return bitmap;
    }

    private static File write(Bitmap bitmap, File file) throws Exception {
        // mkdirs creates the creations folder when a test writes before the app does; quality 100
        // keeps the JPEG error small enough for assertNear.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** Start -> picker -> a picked picture -> retouch editor -> done -> save -> ShareActivity. */
    private ShareActivity openShareAfterSave() throws Exception {
        TouchRetouchActivity retouch = AppFlow.openRetouch(picture(Color.BLUE), R.id.GalleryBtn);
        // Choosing item 0 in the retouch screen leads straight to saving, so the next activity is
        // the share screen.
        AppFlow.choose(retouch, 0);
        return AppFlow.next(retouch, ShareActivity.class);
    }

    private static Intent sent(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call sees only what the
        // last click started, or null when nothing was started.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void shareScreenShowsSavedPictureAndSendsItToEachApp() throws Exception {
        ShareActivity share = openShareAfterSave();
        File saved = new File(AppConfig.savedImagePath);
        assertTrue(saved.exists());
        // Compared in canonical form so that links or relative parts in either path do not affect
        // the result.
        assertEquals(folder.getCanonicalPath(), saved.getParentFile().getCanonicalPath());
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.finalimg)).getDrawable()).getBitmap();
        assertNear(Color.RED, shown.getPixel(150, 100));
        assertNear(Color.BLUE, shown.getPixel(10, 10));

        // With checks on, starting an intent that no activity matches fails, so each app's target
        // is registered with an ACTION_SEND image filter before its button is clicked.
        shadowOf(app).checkActivities(true);
        for (int i = 0; i < APPS.length; i++) {
            ComponentName target = new ComponentName(APPS[i], APPS[i] + ".Share");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType("image/*");
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, filter);

            share.findViewById(BUTTONS[i]).performClick();
            Intent intent = sent(share);
            assertEquals(Intent.ACTION_SEND, intent.getAction());
            assertEquals("image/*", intent.getType());
            assertEquals(APPS[i], intent.getPackage());
            assertSharesFile(intent, saved);
        }
        // Turned off again so the chooser below, whose targets are not registered, can start.
        shadowOf(app).checkActivities(false);

        share.findViewById(R.id.iv_Share_More).performClick();
        Intent chooser = sent(share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent more = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, more.getAction());
        assertEquals("image/*", more.getType());
        // The inner intent names no package, so any app that can take it is offered.
        assertNull(more.getPackage());
        assertSharesFile(more, saved);
    }

    /** JPEG keeps flat colours within a small distance. */
    private static void assertNear(int expected, int actual) {
        // Each channel must be within 39 of the expected value; for example, pure red read back as
        // (230, 20, 15) passes.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    /** The stream is the provider's content URI, and reading it gives the saved picture. */
    private void assertSharesFile(Intent intent, File saved) throws Exception {
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI must use this provider's authority, and its path must end with the folder and
        // the file name.
        assertEquals("content", uri.getScheme());
        assertEquals("com.calterix.toucheraser.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/" + AppConfig.folderName + "/" + saved.getName()));
        // Reading the URI through the content resolver proves the provider serves the file; a
        // width of 300 matches the source picture.
        Bitmap read = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(uri));
        assertEquals(300, read.getWidth());
    }

    @Test
    public void missingAppGetsToastAndHomeOpensStartInClearedTask() throws Exception {
        ShareActivity share = openShareAfterSave();
        shadowOf(app).checkActivities(true);
        // With checks on and no target registered, the click must toast and start nothing.
        share.findViewById(R.id.iv_whatsapp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        assertNull(sent(share));

        share.findViewById(R.id.home).performClick();
        Intent home = sent(share);
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        // Only the two task flags are masked out, so any other flags on the intent do not affect
        // the check.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, home.getFlags() & flags);
        assertTrue(share.isFinishing());
    }

    /** Start screen with storage granted -> my-creation button. */
    private MyCreation openMyCreations() {
        StartActivity start = AppFlow.start();
        // Storage is granted before the button is pressed, so the gallery can list files right
        // away; idle(100) gives the listing time to load.
        AppFlow.grantStorage();
        start.findViewById(R.id.btn_mycreation).performClick();
        MyCreation creations = AppFlow.next(start, MyCreation.class);
        AppFlow.idle(100);
        return creations;
    }

    @Test
    public void myCreationsListsNewestFirstAndShowsTappedOneFullScreen() throws Exception {
        // Files are written out of order, so the list must be sorted by name, newest timestamp
        // first, rather than by write time.
        write(picture(Color.GREEN), new File(folder, "20240101_100000.jpeg"));
        File newest = write(picture(Color.YELLOW), new File(folder, "20240301_100000.jpeg"));
        File middle = write(picture(Color.BLUE), new File(folder, "20240201_100000.jpeg"));
        MyCreation creations = openMyCreations();
        GridView grid = creations.findViewById(R.id.lv_my_creation);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, creations.findViewById(R.id.novideoimg).getVisibility());
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(newest.getAbsolutePath(), grid.getAdapter().getItem(0));
        assertEquals(middle.getAbsolutePath(), grid.getAdapter().getItem(1));

        // Item 1 is the blue middle file; tapping it opens a dialog whose image is checked through
        // its background colour.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ImageView full = ShadowDialog.getLatestDialog().findViewById(R.id.iv_image);
        Bitmap shown = ((BitmapDrawable) full.getDrawable()).getBitmap();
        assertNear(Color.BLUE, shown.getPixel(10, 10));
    }

    @Test
    public void myCreationsShowsEmptyStateWhenNone() {
        MyCreation creations = openMyCreations();
        assertEquals(View.VISIBLE, creations.findViewById(R.id.novideoimg).getVisibility());
        assertEquals(View.GONE, creations.findViewById(R.id.lv_my_creation).getVisibility());
    }

    @Test
    public void myCreationsAsksForStorageAndListsOnceGranted() throws Exception {
        File saved = write(picture(Color.GREEN), new File(folder, "20240101_100000.jpeg"));
        StartActivity start = AppFlow.start();
        start.findViewById(R.id.btn_mycreation).performClick();
        MyCreation creations = AppFlow.next(start, MyCreation.class);
        GridView grid = creations.findViewById(R.id.lv_my_creation);
        assertEquals(View.GONE, grid.getVisibility());
        // Without the permission, the grid stays hidden and a request is made with the screen's
        // own code.
        assertEquals(MyCreation.STORAGE_PERMISSION_REQUEST, shadowOf(creations).getLastRequestedPermission().requestCode);

        // The user grants it in the system prompt.
        Intent prompt = shadowOf(creations).getNextStartedActivity();
        // The prompt is answered with the requested names and result 0, which means granted, after
        // the permission is granted in the shell; the screen's callback then lists the folder.
        AppFlow.grantStorage();
        shadowOf(creations).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", prompt.getStringArrayExtra(
                        "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {0}));
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, creations.findViewById(R.id.novideoimg).getVisibility());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(saved.getAbsolutePath(), grid.getAdapter().getItem(0));
    }

    @Test
    public void deleteRemovesFileAndEntryThenEmptyStateAfterLast() throws Exception {
        File older = write(picture(Color.GREEN), new File(folder, "20240101_100000.jpeg"));
        File newer = write(picture(Color.BLUE), new File(folder, "20240201_100000.jpeg"));
        MyCreation creations = openMyCreations();
        GridView grid = creations.findViewById(R.id.lv_my_creation);

        // Child 0 is the newest file; its delete control must remove both the file and the adapter
        // entry, leaving one grid child.
        grid.getChildAt(0).findViewById(R.id.tv_creation_delete).performClick();
        AppFlow.idle(100);
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(older.getAbsolutePath(), grid.getAdapter().getItem(0));
        assertEquals(1, grid.getChildCount());
        assertEquals(View.VISIBLE, grid.getVisibility());

        // Deleting the last entry switches the screen to the empty state.
        grid.getChildAt(0).findViewById(R.id.tv_creation_delete).performClick();
        AppFlow.idle(100);
        assertFalse(older.exists());
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, creations.findViewById(R.id.novideoimg).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
    }
}
