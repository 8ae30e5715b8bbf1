/*
 * Runs the splash screen against a local AppManagerServer and checks how its answer changes the
 * static ad ids in AdConfig. setUp starts the server and seeds a default banner id and account
 * name, so a test can tell whether the splash overwrote them. tearDown clears the data-file
 * property that one test sets, so later tests use the server's default data. Online, a status of
 * true replaces the ids and the splash moves on to the start screen; any other status leaves them
 * alone; offline, no request queue is created and the defaults stay.
 */
package com.calterix.toucheraser.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.calterix.toucheraser.AppFlow;
import com.calterix.toucheraser.SFT.MyApplication;
import com.calterix.toucheraser.StartActivity;
import com.sydetro.touchretouch.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import appmanager.AppManagerServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String DEFAULT_BANNER = "banner_default";

    @Before
    public void setUp() throws Exception {
        AppManagerServer.start();
        AdConfig.bannerId = DEFAULT_BANNER;
        AdConfig.accountName = "calterix";
    }

    @After
    public void tearDown() {
        System.clearProperty(AppManagerServer.DATA_PROPERTY);
    }

    /** Starts the launcher activity and waits, within a bound, for the server's answer. */
    private static SplashActivity startAndAwaitAnswer() throws InterruptedException {
        // The answer arrives off the main thread, so the test idles the main looper and sleeps in
        // 50 ms steps, up to 200 times or about ten seconds, until status is set.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 200 && splash.status == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return splash;
    }

    @Test
    public void onlineSplashTakesThisPackagesIdsAndOpensStart() throws Exception {
        SplashActivity splash = startAndAwaitAnswer();
        // 3000 ms lets the splash delay pass before the start screen is required.
        AppFlow.idle(3000);
        AppFlow.next(splash, StartActivity.class);

        assertEquals("true", splash.status);
        assertEquals("server-banner-1", AdConfig.bannerId);
        assertEquals("server-interstitial-1", AdConfig.interstitialId);
        assertEquals("server-native-1", AdConfig.nativeId);
        assertEquals("server-fb-banner-1", AdConfig.facebookBannerId);
        // The server's answer must leave the account name unchanged.
        assertEquals("calterix", AdConfig.accountName);
    }

    @Test
    public void statusOtherThanTrueLeavesIdsAsTheyWere() throws Exception {
        File other = File.createTempFile("apps", ".json");
        // Data with no packages and no accounts, for which the splash's status comes back as
        // false.
        Files.writeString(other.toPath(), "{\"packages\":{},\"accounts\":{}}");
        System.setProperty(AppManagerServer.DATA_PROPERTY, other.getPath());

        SplashActivity splash = startAndAwaitAnswer();

        assertEquals("false", splash.status);
        assertEquals(DEFAULT_BANNER, AdConfig.bannerId);
    }

    @Test
    public void offlineSendsNothingAndStillOpensStart() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network is marked disconnected before the splash starts, so it finds no
        // connection.
        for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }

        // Passes through the splash to the start screen without any server answer.
        AppFlow.start();

        assertNull(MyApplication.getInstance().requestQueue);
        assertEquals(DEFAULT_BANNER, AdConfig.bannerId);
    }
}
