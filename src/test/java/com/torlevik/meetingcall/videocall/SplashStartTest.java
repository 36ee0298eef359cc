/*
 * Tests the splash start-up flow against a local config server started with an empty map.
 * launchSplash clears Remote_Ads_Key.adsid_loaded and builds SplashAct. It waits first for the ad
 * ids to load, then for SplashAct.hasNavigated. It reads the started intent, then destroys the
 * activity and idles the main looper. Static app state such as these flags and the first-install
 * preference outlives each launch, so the tests reset or set it by hand. The three cases are:
 * first run versus next run, no network with a retry dialog, and a filled app-open ad.
 */
package com.torlevik.meetingcall.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.android.gms.ads.AdFill;
import com.torlevik.meetingcall.videocall.Activity.LanguageAct;
import com.torlevik.meetingcall.videocall.Activity.MainAct;
import com.torlevik.meetingcall.videocall.Activity.SplashAct;
import com.torlevik.meetingcall.videocall.AllAds.Google_inter_ads;
import com.torlevik.meetingcall.videocall.AllAds.Meet_Glob;
import com.torlevik.meetingcall.videocall.AllAds.Remote_Ads_Key;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    private ConfigServer server;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.installProcessLifecycle();
        // The server is stopped in tearDown before the process state is reset.
        server = AppTestSupport.startConfigServer(Collections.<String, String>emptyMap());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTestSupport.resetProcess();
    }

    private Intent launchSplash() throws Exception {
        // Cleared because a previous launch in the same process leaves it true, which would end
        // the first wait at once.
        Remote_Ads_Key.adsid_loaded = false;
        ActivityController<SplashAct> controller = Robolectric.buildActivity(SplashAct.class).setup();
        // The two waits use separate step lengths and limits: a short step for the ad ids and a
        // longer one for navigation.
        AppTestSupport.runUntil(() -> Remote_Ads_Key.adsid_loaded, Duration.ofMillis(10), 500);
        AppTestSupport.runUntil(() -> SplashAct.hasNavigated, Duration.ofMillis(250), 100);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        System.out.println("The app landed on " + next.getComponent().getShortClassName());
        // Tearing the activity down and idling a second lets queued main-looper work from this
        // launch run before the next one starts.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next;
    }

    @Test
    public void firstRunLandsOnLanguageScreenAndNextRunOnMainScreen() throws Exception {
        Intent first = launchSplash();
        assertEquals(LanguageAct.class.getName(), first.getComponent().getClassName());
        // The default of true makes a missing extra fail this check; only an explicit false
        // passes.
        assertFalse(first.getBooleanExtra("intentCheck", true));
        // The remote values are applied.
        assertEquals("local-token", Meet_Glob.MeetingToken);
        assertEquals(4, Google_inter_ads.MeetInter_MaxAdsShow);

        // With first-install off, the same launch path goes to MainAct instead of LanguageAct.
        MainApplication.langPrefManager.setFirstInstallApp(false);
        Intent next = launchSplash();
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        // The default of false means the rating extra must be present and true.
        assertTrue(next.getBooleanExtra("rating", false));
    }

    @Test
    public void withoutNetworkTheSplashWaitsForIt() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the splash show its no-network dialog instead of loading.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<SplashAct> controller = Robolectric.buildActivity(SplashAct.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnRetry).performClick();
        // Ten seconds of looper time after the retry, with the network still null, must bring
        // neither navigation nor ad ids.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(SplashAct.hasNavigated);
        assertFalse(Remote_Ads_Key.adsid_loaded);

        // No second retry click follows: the splash goes on by itself once a network is present
        // again.
        shadowOf(cm).setActiveNetworkInfo(online);
        AppTestSupport.runUntil(() -> SplashAct.hasNavigated, Duration.ofMillis(250), 200);
        assertEquals(LanguageAct.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void splashAppOpenAdIsShownAndItsDismissalGoesOn() throws Exception {
        // Makes the ad library's requests load a placeholder ad, so the splash app-open ad loads
        // and is shown before navigation.
        AdFill.fill = true;
        Intent first = launchSplash();
        assertTrue(Meet_Glob.MeetSplash_OpenSucess);
        assertEquals(LanguageAct.class.getName(), first.getComponent().getClassName());
        // The process lives on: the next launch goes on by its own wait.
        assertEquals(LanguageAct.class.getName(), launchSplash().getComponent().getClassName());
    }
}
