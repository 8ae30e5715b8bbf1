/*
 * Tests of the start screen: the gallery button, which asks for the two storage permissions before
 * opening the picker, its share, rate and privacy links, and its native ad. Robolectric records a
 * permission request as a started REQUEST_PERMISSIONS intent; answerPrompt checks it and returns a
 * result carrying names and grants in the platform's extras, which reaches the screen as its
 * permission result. Storage starts ungranted in each test unless the test grants it.
 */
package com.calterix.toucheraser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calterix.toucheraser.Activity.MainActivity;
import com.sydetro.touchretouch.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appmanager.AppManagerServer;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    /**
     * The platform's extra keys for a permission request's names and results, written out as
     * strings.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    private StartActivity start;

    @Before
    public void setUp() throws Exception {
        AdConfig.accountName = "calterix";
        AppManagerServer.start();
        start = AppFlow.start();
    }

    /** The system prompt started last: checks it asks for these permissions, answers it as the user. */
    private void answerPrompt(String[] expected, int... results) {
        // The test expects the screen to ask with request code 1000.
        assertEquals(1000, shadowOf(start).getLastRequestedPermission().requestCode);
        Intent prompt = shadowOf(start).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt.getAction());
        String[] asked = prompt.getStringArrayExtra(NAMES);
        assertArrayEquals(expected, asked);
        // One click starts only the prompt, nothing else.
        assertNull(shadowOf(start).getNextStartedActivity());
        // The results array lines up with the names by index.
        shadowOf(start).receiveResult(prompt, Activity.RESULT_OK,
                new Intent().putExtra(NAMES, asked).putExtra(RESULTS, results));
    }

    @Test
    public void galleryWithStorageGrantedOpensMainActivity() {
        AppFlow.grantStorage();
        start.findViewById(R.id.btn_gallery).performClick();
        AppFlow.next(start, MainActivity.class);
    }

    @Test
    public void deniedWithRationaleShowsRetryDialogWhoseOkAsksAgain() {
        start.findViewById(R.id.btn_gallery).performClick();
        // Set before the answer, so the screen finds a rationale due for WRITE when it handles the
        // denial and shows its retry dialog instead of a toast.
        shadowOf(start.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        answerPrompt(new String[]{WRITE, READ}, DENIED, DENIED);
        assertNull(shadowOf(start).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dismissal and the new request run before checking them.
        AppFlow.idle(100);
        assertFalse(dialog.isShowing());
        // Neither permission was granted the first time, so the second prompt asks for both again.
        answerPrompt(new String[]{WRITE, READ}, GRANTED, GRANTED);
        AppFlow.next(start, MainActivity.class);
    }

    @Test
    public void onlyTheMissingPermissionIsAskedAndItsDenialWithoutRationaleToasts() {
        shadowOf(start.getApplication()).grantPermissions(READ);
        start.findViewById(R.id.btn_gallery).performClick();
        answerPrompt(new String[]{WRITE}, DENIED);
        // No rationale is set here, so the denial gives a toast rather than the retry dialog.
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(start).getNextStartedActivity());
        // READ was left out of the request as already granted, so granting WRITE opens the picker.
        start.findViewById(R.id.btn_gallery).performClick();
        answerPrompt(new String[]{WRITE}, GRANTED);
        AppFlow.next(start, MainActivity.class);
    }

    @Test
    public void shareRateAndPrivacyLinks() {
        start.findViewById(R.id.l1_share).performClick();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser and carried in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=com.calterix.toucheraser"));

        start.findViewById(R.id.l1privacy).performClick();
        assertEquals(Uri.parse("https://privacy-policy.example/privacy-policy.html"),
                shadowOf(start).getNextStartedActivity().getData());

        start.findViewById(R.id.l1rateus).performClick();
        assertEquals(Uri.parse("market://details?id=com.calterix.toucheraser"),
                shadowOf(start).getNextStartedActivity().getData());

        // No store app: only a browser handles the web page.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.calterix.toucheraser"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the http store page resolves, to this browser; the store scheme resolves to
        // nothing.
        shadowOf(start.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, starting an intent that nothing resolves throws, so the rate
        // link falls back to the web page the browser handles.
        shadowOf(start.getApplication()).checkActivities(true);
        start.findViewById(R.id.l1rateus).performClick();
        assertEquals(web.getData(), shadowOf(start).getNextStartedActivity().getData());
    }

    @Test
    public void nativeAdIsDrawnIntoItsContainer() {
        // Lets the ad's queued work run before its views are checked.
        AppFlow.idle(100);
        ViewGroup container = start.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        TextView title = container.findViewById(R.id.native_ad_title);
        assertEquals("Test Advertiser", title.getText().toString());
        assertEquals("Install", ((TextView) container.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        // The ad choices view is placed in its own container, apart from the ad's main container.
        assertEquals(1, ((ViewGroup) start.findViewById(R.id.ad_choices_container)).getChildCount());
    }
}
