/*
 * Tests of the exit screen that back on the start screen opens: its list of the account's other
 * apps fetched from AppManagerServer, the timed rate prompt, and the No and Yes buttons. setUp
 * sets the account name and starts the server before the start screen is built, and exitFrom is
 * the only way into BackActivity. The list test mixes looper idling with real sleeps, because the
 * list and its icons come from real HTTPS requests that a looper clock alone does not complete.
 */
package com.calterix.toucheraser.SFT.AdsGridServiceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calterix.toucheraser.AppFlow;
import com.calterix.toucheraser.R;
import com.calterix.toucheraser.StartActivity;
import com.sydetro.touchretouch.AdConfig;
import com.sydetro.touchretouch.AppListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import appmanager.AppManagerServer;

@RunWith(RobolectricTestRunner.class)
public class BackActivityTest {
    private StartActivity start;

    @Before
    public void setUp() throws Exception {
        // Must name an account in the server's data; an unknown name makes the server answer an
        // empty list with status false.
        AdConfig.accountName = "calterix";
        AppManagerServer.start();
        start = AppFlow.start();
    }

    private BackActivity exitFrom(StartActivity screen) {
        // Back on the start screen must finish it and start BackActivity, or next fails.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        return AppFlow.next(screen, BackActivity.class);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms on both clocks, about ten seconds of real time, before the
        // final assert fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            AppFlow.idle(50);
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The centre pixel of a row's icon once loaded (96 px; the placeholder is 48 px), else null. */
    private static Integer iconCentre(ListView list, int row) {
        // getChildAt returns only rows that are laid out, so a row not shown yet yields null.
        View view = list.getChildAt(row);
        Drawable icon = view == null ? null : ((ImageView) view.findViewById(R.id.app_icon)).getDrawable();
        Bitmap bitmap = icon instanceof BitmapDrawable ? ((BitmapDrawable) icon).getBitmap() : null;
        // A bitmap wider than 48 px is the loaded icon, and (48,48) is its centre; the
        // placeholder, being 48 px, always gives null.
        return bitmap != null && bitmap.getWidth() > 48 ? bitmap.getPixel(48, 48) : null;
    }

    @Test
    public void listsTheAccountsOtherAppsWithIconsAndATapOpensThatAppsPage() throws Exception {
        BackActivity back = exitFrom(start);
        ListView list = back.findViewById(R.id.list_adsview_backdialog);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The server skips the requesting app's own package and stops at the requested record
        // count, so two rows remain.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("com.calterix.collage", ((AppListItem) list.getAdapter().getItem(0)).getPackageName());
        assertEquals("com.calterix.stickers", ((AppListItem) list.getAdapter().getItem(1)).getPackageName());

        waitFor(() -> iconCentre(list, 0) != null && iconCentre(list, 1) != null);
        View row = list.getChildAt(0);
        assertEquals("Photo Collage", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
        assertEquals("Put photos side by side", ((TextView) row.findViewById(R.id.app_desc)).getText().toString());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding the served icon at this reduced depth lets its centre pixel be compared exactly
        // with the one the row shows.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        String[] icons = {"collage.png", "sticker.png"};
        for (int i = 0; i < 2; i++) {
            File served = new File(AppManagerServer.HOME, "icons/" + icons[i]);
            assertEquals(BitmapFactory.decodeFile(served.getPath(), options).getPixel(48, 48), (int) iconCentre(list, i));
        }

        // A tap opens the store page of that row's package.
        list.performItemClick(row, 0, list.getAdapter().getItemId(0));
        assertEquals(Uri.parse("market://details?id=com.calterix.collage"),
                shadowOf(back).getNextStartedActivity().getData());
    }

    /** Idles until the given time since the screen opened (its slide-in already ran a second). */
    private static void idleUntil(long opened, long millis) {
        // The delta counts from the test's own clock: if the screen opened at t and the slide-in
        // brought the clock to t + 1000, idleUntil(opened, 1900) idles 900 ms.
        AppFlow.idle(opened + millis - SystemClock.uptimeMillis());
    }

    @Test
    public void ratePromptAfterTwoSecondsUntilItsRateButtonIsTapped() {
        // Taken before exitFrom, so the prompt's delay counts from the screen opening, including
        // the slide-in.
        long opened = SystemClock.uptimeMillis();
        BackActivity back = exitFrom(start);
        // Dialogs shown so far, so the next check proves none appeared before 1.9 s.
        int shown = ShadowDialog.getShownDialogs().size();
        idleUntil(opened, 1900);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        idleUntil(opened, 2100);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt.findViewById(R.id.tvRate));
        // Closing it stores nothing: the next visit prompts again.
        prompt.findViewById(R.id.rateClose).performClick();
        assertFalse(prompt.isShowing());
        back.findViewById(R.id.btn_no_backadsdialog).performClick();
        // No leads back to the start screen, whose back opens a fresh exit screen; closing stored
        // nothing, so the prompt returns.
        back = exitFrom(AppFlow.next(back, StartActivity.class));
        // Counted from after the screen was built, so the clock ends at least 2.1 s past its
        // opening.
        AppFlow.idle(2100);
        prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.tvRate).performClick();
        // Rate opens the app's own store page and closes the prompt.
        assertEquals(Uri.parse("market://details?id=com.calterix.toucheraser"),
                shadowOf(back).getNextStartedActivity().getData());
        assertFalse(prompt.isShowing());

        back.findViewById(R.id.btn_no_backadsdialog).performClick();
        back = exitFrom(AppFlow.next(back, StartActivity.class));
        shown = ShadowDialog.getShownDialogs().size();
        AppFlow.idle(3000);
        // After a rating, a third visit shows no new dialog within three seconds, so the tap is
        // remembered.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void noReturnsToTheStartScreenAndBackIsIgnored() {
        BackActivity back = exitFrom(start);
        // Back on the exit screen is ignored; only its buttons leave it.
        back.onBackPressed();
        assertFalse(back.isFinishing());
        back.findViewById(R.id.btn_no_backadsdialog).performClick();
        assertTrue(back.isFinishing());
        AppFlow.next(back, StartActivity.class);
    }

    @Test
    public void yesShowsThanksAndExitLeaves() {
        BackActivity back = exitFrom(start);
        back.findViewById(R.id.btn_yes_backadsdialog).performClick();
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        // Yes keeps the screen open behind the thanks dialog until its Exit is tapped.
        assertFalse(back.isFinishing());
        thanks.findViewById(R.id.tvExit).performClick();
        assertFalse(thanks.isShowing());
        assertTrue(back.isFinishing());
    }
}
