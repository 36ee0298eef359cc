/*
 * Tests the main screen's buttons, permission flow, exit dialog, review prompt, in-app update and
 * ad slot. open starts MainAct with rating true and idles the main looper. grant marks a
 * permission granted on the shadow application. Create asks for the camera with request code 102,
 * then for the microphone with 103, and only then starts CreateMeet_Act. Several tests set static
 * fields such as AdFill.fill, Remote_Ads_Key.moreapp_list, Meet_Glob flags or MainAct statics
 * before opening the screen. Teardown resets the process after each test.
 */
package com.torlevik.meetingcall.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.gson.Gson;
import com.torlevik.meetingcall.videocall.Activity.CreateMeet_Act;
import com.torlevik.meetingcall.videocall.Activity.JoinMeet_Act;
import com.torlevik.meetingcall.videocall.Activity.LanguageAct;
import com.torlevik.meetingcall.videocall.Activity.MainAct;
import com.torlevik.meetingcall.videocall.Activity.SettingAct;
import com.torlevik.meetingcall.videocall.AllAds.AllOpenAds.AppOpenAds;
import com.torlevik.meetingcall.videocall.AllAds.Meet_Glob;
import com.torlevik.meetingcall.videocall.AllAds.Remote_Ads_Key;
import com.torlevik.meetingcall.videocall.AllAds.MoreDataGet.Moreapp_data;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Short names for the results handed to onRequestPermissionsResult by hand.
     */
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    @After
    public void tearDown() throws Exception {
        AppTestSupport.resetProcess();
    }

    private static MainAct open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAct.class).putExtra("rating", true);
        MainAct act = Robolectric.buildActivity(MainAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    private static void grant(String permission) {
        // A granted permission makes later permission checks in the activity succeed, but it does
        // not deliver a result callback.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    @Test
    public void createAndJoinGoThroughCameraThenMicrophonePermission() {
        MainAct act = open();
        ShadowActivity shadow = shadowOf(act);

        act.findViewById(R.id.rl_create_meet).performClick();
        // No permission is granted before the click, so the click must request the camera under
        // code 102.
        assertEquals(102, shadow.getLastRequestedPermission().requestCode);
        grant(Manifest.permission.CAMERA);
        // Robolectric records the request but never answers it, so the result is delivered by
        // calling the callback directly after granting.
        act.onRequestPermissionsResult(102, new String[]{Manifest.permission.CAMERA}, new int[]{GRANTED});
        assertEquals(103, shadow.getLastRequestedPermission().requestCode);
        grant(Manifest.permission.RECORD_AUDIO);
        act.onRequestPermissionsResult(103, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{GRANTED});
        // Only after both grants does the create button reach CreateMeet_Act.
        assertEquals(CreateMeet_Act.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        act.findViewById(R.id.rl_join_meet).performClick();
        assertEquals(JoinMeet_Act.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        act.findViewById(R.id.rl_setting).performClick();
        assertEquals(SettingAct.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedCameraOffersRetryThenTheAppSettings() {
        MainAct act = open();
        ShadowActivity shadow = shadowOf(act);
        act.findViewById(R.id.rl_create_meet).performClick();

        // With the rationale flag true, a denial is expected to show the retry dialog, whose Allow
        // button requests the camera again under the same code 102.
        shadowOf(act.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        act.onRequestPermissionsResult(102, new String[]{Manifest.permission.CAMERA}, new int[]{DENIED});
        assertTrue(MainAct.cameraDialog.isShowing());
        MainAct.cameraDialog.findViewById(R.id.Allow_clik).performClick();
        assertEquals(102, shadow.getLastRequestedPermission().requestCode);

        // With the rationale flag false, the same denial is expected to show the settings dialog.
        // Its button starts this app's details page in system settings for a result, again under
        // 102.
        shadowOf(act.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        act.onRequestPermissionsResult(102, new String[]{Manifest.permission.CAMERA}, new int[]{DENIED});
        act.cameraSettingDialog.findViewById(R.id.opensetting).performClick();
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals(102, settings.requestCode);
    }

    @Test
    public void backShowsTheExitDialogWhoseStarsAndRateWork() {
        MainAct act = open();
        act.onBackPressed();
        assertTrue(act.exitDialog.isShowing());

        act.exitDialog.findViewById(R.id.star3).performClick();
        // The third star is stored as the string "3" under "star" in the meet_glob preferences.
        assertEquals("3", act.getSharedPreferences("meet_glob", Context.MODE_PRIVATE).getString("star", null));
        act.exitDialog.findViewById(R.id.tv_rate).performClick();
        // Rate opens the Play Store details page built from the package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + act.getPackageName(),
                shadowOf(act).getNextStartedActivity().getDataString());
    }

    @Test
    public void secondRatedLaunchAsksForAReview() {
        grant(Manifest.permission.POST_NOTIFICATIONS);
        open();
        // launchCount is static, so it grows by one for each MainAct opened in the process.
        // Clearing reviewManager between the two launches means the non-null check can only be
        // satisfied by the second launch.
        assertEquals(1, MainAct.launchCount);
        MainAct.reviewManager = null;
        open();
        assertEquals(2, MainAct.launchCount);
        assertNotNull(MainAct.reviewManager);
    }

    @Test
    public void downloadedUpdateOffersTheRestart() {
        MainAct act = open();
        // A hand-built state with status DOWNLOADED and 1 of 1 bytes is the case that should offer
        // the restart.
        act.installStateListener.onStateUpdate(new InstallState() {
            @Override
            public int installErrorCode() {
                return 0;
            }

            @Override
            public int installStatus() {
                return InstallStatus.DOWNLOADED;
            }

            @Override
            public long bytesDownloaded() {
                return 1;
            }

            @Override
            public long totalBytesToDownload() {
                return 1;
            }

            @Override
            public String packageName() {
                return act.getPackageName();
            }
        });
        // Idling lets any work posted by the listener run before the window is searched.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        act.getWindow().getDecorView().findViewsWithText(found, "App Update Almost done.", View.FIND_VIEWS_WITH_TEXT);
        // One match means the restart prompt appears exactly once.
        assertEquals(1, found.size());
    }

    @Test
    public void returningToTheAppShowsTheAppOpenAd() {
        // Installed before the activity is built, so that the stop and restart below count as
        // leaving the app and coming back.
        AppTestSupport.installProcessLifecycle();
        // With fill on, ad loads succeed, so the app-open ad is loaded at start but not yet shown.
        AdFill.fill = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAct.class);
        ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppOpenAds.isloaded_appopn);
        assertFalse(AppOpenAds.isshowed_appopn);

        controller.pause().stop();
        // The clock advances one second while the app is in the background, before it returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppOpenAds.isshowed_appopn);
        // After the return the ad is marked shown, while ShowingAd is false again.
        assertFalse(AppOpenAds.ShowingAd);
    }

    @Test
    public void adSlotShowsTheNativeAdOrElseTheMoreAppsCard() {
        // With fill on, the ad frame holds a NativeAdView. With fill off and one more-apps entry,
        // the same frame holds a card built from that entry.
        AdFill.fill = true;
        MainAct withAd = open();
        FrameLayout frame = withAd.findViewById(R.id.frame);
        assertTrue(frame.getChildAt(0) instanceof NativeAdView);

        AdFill.fill = false;
        // Gson fills Moreapp_data from these keys, so the keys must match its field names for the
        // card to get a name and link.
        Moreapp_data app = new Gson().fromJson("{\"app_name\":\"Notes\",\"app_icon\":\"\",\"app_description\":\"d\","
                + "\"app_banner\":\"\",\"app_link\":\"https://store.example/notes\"}", Moreapp_data.class);
        Remote_Ads_Key.moreapp_list.add(app);
        MainAct noAd = open();
        FrameLayout card = noAd.findViewById(R.id.frame);
        TextView title = card.findViewById(R.id.appinstall_headline1);
        assertNotNull(title);
        assertEquals("Notes", title.getText().toString());
        // The call-to-action starts an intent whose data is the entry's app_link.
        card.findViewById(R.id.appinstall_call_to_action).performClick();
        assertEquals("https://store.example/notes", shadowOf(noAd).getNextStartedActivity().getDataString());
    }

    @Test
    public void aMoreAppLinkThatNoAppCanOpenLeavesTheScreenAsItIs() {
        Remote_Ads_Key.moreapp_list.add(new Gson().fromJson("{\"app_name\":\"Notes\",\"app_icon\":\"\","
                + "\"app_description\":\"d\",\"app_banner\":\"\",\"app_link\":\"https://store.example/notes\"}", Moreapp_data.class));
        // Set so the create and join screens also put the more-apps card in their frame, whose
        // action button is clicked below.
        Meet_Glob.Is_Show_Meet_Only_more_app_Native = "yes";
        MainAct main = open();
        CreateMeet_Act create = Robolectric.buildActivity(CreateMeet_Act.class).setup().get();
        JoinMeet_Act join = Robolectric.buildActivity(JoinMeet_Act.class).setup().get();
        // Clearing the recorded starts means any intent found at the end came from the five calls
        // below.
        shadowOf(main).clearNextStartedActivities();
        // With checkActivities on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, as on a device with no app for the link.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);

        main.findViewById(R.id.frame).findViewById(R.id.appinstall_call_to_action).performClick();
        main.openUrl(main, "https://store.example/notes");
        create.findViewById(R.id.frame).findViewById(R.id.button_action).performClick();
        join.findViewById(R.id.frame).findViewById(R.id.button_action).performClick();
        LanguageAct.openUrl(main, "https://store.example/notes");
        // No intent was recorded, and reaching this line shows that none of the five calls let the
        // exception escape.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
