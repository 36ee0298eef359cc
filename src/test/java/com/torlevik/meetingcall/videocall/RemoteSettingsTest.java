/*
 * Checks how the app takes remote settings from a local config server: fetched values set static
 * fields, a required update opens a dialog, the more-apps list fills, and a failed fetch leaves
 * defaults. Each test starts its own server with a map of values, calls RemoteConfigManager with
 * an activity, and waits on a static flag or list the fetch sets. Teardown stops the server and
 * resets process state, because these fields are static and would carry into the next test.
 */
package com.torlevik.meetingcall.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torlevik.meetingcall.videocall.AllAds.Google_inter_ads;
import com.torlevik.meetingcall.videocall.AllAds.Meet_Glob;
import com.torlevik.meetingcall.videocall.AllAds.Remote_Ads_Key;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {
    private ConfigServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.resetProcess();
    }

    @Test
    public void fetchedValuesLandAndUpdateNowOpensTheUpdateDialog() throws Exception {
        Map<String, String> values = new HashMap<>();
        values.put("Meet_updatenow", "yes");
        values.put("Meet_playstore_link", "https://store.example/app");
        values.put("MeetInter_GapbetweentwoInter", "45");
        // "5s" is not an integer, and the check below expects MeetInter_MaxAdsShow to keep the
        // value it had before the fetch.
        values.put("MeetInter_MaxAdsShow", "5s");
        server = AppTestSupport.startConfigServer(values);
        int maxAds = Google_inter_ads.MeetInter_MaxAdsShow;
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        Remote_Ads_Key.RemoteConfigManager(first.get());
        AppTestSupport.runUntil(() -> Remote_Ads_Key.adsid_loaded, Duration.ofMillis(10), 500);
        assertEquals(maxAds, Google_inter_ads.MeetInter_MaxAdsShow);

        // A relaunch while the update is still required shows the dialog on the new screen.
        first.pause().stop().destroy();
        // Clearing the flag makes the second wait see the second fetch finish, not the first one.
        Remote_Ads_Key.adsid_loaded = false;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Remote_Ads_Key.RemoteConfigManager(activity);
        AppTestSupport.runUntil(() -> Remote_Ads_Key.adsid_loaded, Duration.ofMillis(10), 500);

        assertEquals(45, Google_inter_ads.MeetInter_GapbetweentwoInter);
        // This name is not in the map passed to the server, yet the fetch still sets it to
        // "local".
        assertEquals("local", Meet_Glob.Meet_more_app_ac_name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The update dialog belongs to the relaunched screen, not the destroyed first one.
        assertEquals(activity, ((ContextWrapper) dialog.getContext()).getBaseContext());
        dialog.findViewById(R.id.btnUpdateApp).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.example/app", store.getDataString());
    }

    @Test
    public void moreAppsListComesFromTheServer() throws Exception {
        server = AppTestSupport.startConfigServer(new HashMap<String, String>());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Remote_Ads_Key.RemoteConfigManager(activity);
        // The list comes from the server even though no values were given. The first icon's
        // address starts with the server's base URL.
        AppTestSupport.runUntil(() -> Remote_Ads_Key.moreapp_list.size() == 2, Duration.ofMillis(10), 500);

        assertEquals("Notes", Remote_Ads_Key.moreapp_list.get(0).getAppName());
        assertEquals("https://play.google.com/store/apps/details?id=example.timer", Remote_Ads_Key.moreapp_list.get(1).getAppLink());
        assertTrue(Remote_Ads_Key.moreapp_list.get(0).getAppIcon().startsWith(server.baseUrl()));
    }

    @Test
    public void failedFetchKeepsTheDefaults() throws Exception {
        server = AppTestSupport.startConfigServer(new HashMap<String, String>());
        // Stopping the server at once makes the fetch fail. The failure is seen through the
        // Remote_Ads_Key_data_failed analytics event, and the token and the more-apps list keep
        // their prior state.
        server.stop();
        String defaultToken = Meet_Glob.MeetingToken;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Remote_Ads_Key.RemoteConfigManager(activity);
        FirebaseAnalytics analytics = MainApplication.analytics;
        AppTestSupport.runUntil(() -> analytics.events.contains("Remote_Ads_Key_data_failed"), Duration.ofMillis(10), 500);

        assertEquals(defaultToken, Meet_Glob.MeetingToken);
        assertTrue(Remote_Ads_Key.moreapp_list.isEmpty());
    }
}
