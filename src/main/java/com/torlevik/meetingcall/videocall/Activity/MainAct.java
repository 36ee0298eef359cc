/*
 * Runs the home screen, which sends the user to the create or join meeting screen once camera and
 * then microphone permissions are granted, and builds one of two exit dialogs chosen by the remote
 * flag Meet_Glob.Is_Show_Meet_G_Native_ExitDialog. onCreate wires the three tiles, starts the
 * update check, builds the exit dialog, loads native ads or a rotating more-apps card, and either
 * asks for notification permission or counts a launch toward an in-app review. Whenever the screen
 * hands focus to the permission prompt, a browser or its own dialogs, it sets AppOpenAds.ShowingAd
 * to true. onResume clears that flag only when none of its six dialogs is open. onCreate must run
 * before onBackPressed or the more-apps methods, because it creates the dialogs and measures the
 * screen height they use.
 */
package com.torlevik.meetingcall.videocall.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.torlevik.meetingcall.videocall.AllAds.AllOpenAds.AppOpenAds;
import com.torlevik.meetingcall.videocall.AllAds.Google_inter_ads;
import com.torlevik.meetingcall.videocall.AllAds.Meet_Glob;
import com.torlevik.meetingcall.videocall.AllAds.Remote_Ads_Key;
import com.torlevik.meetingcall.videocall.BaseActivity;
import com.torlevik.meetingcall.videocall.MainApplication;
import com.torlevik.meetingcall.videocall.R;
import com.torlevik.meetingcall.videocall.AnalyticsLogger;
import com.torlevik.meetingcall.videocall.ReviewCompleteListener;
import com.torlevik.meetingcall.videocall.UpdateSuccessListener;
import com.torlevik.meetingcall.videocall.InstallStateListener;
import com.torlevik.meetingcall.videocall.PermissionHelper;
import com.torlevik.meetingcall.videocall.PermissionCompat;
import com.torlevik.meetingcall.videocall.MainActClickListener;
import com.torlevik.meetingcall.videocall.AdClickListener;
import com.torlevik.meetingcall.videocall.NativeAdListener;
import com.torlevik.meetingcall.videocall.ExitNativeAdLoadedListener;
import com.torlevik.meetingcall.videocall.LayoutNativeAdLoadedListener;
import com.torlevik.meetingcall.videocall.GroupCallClickListener;

public class MainAct extends BaseActivity {

    /**
     * Static and shared by every instance; nothing shown here assigns it.
     */
    public static ReviewInfo reviewInfo;

    /**
     * Bound in onCreate: the three tiles from act_main and the container that is shown or hidden
     * by the main-screen native ad flag.
     */
    public RelativeLayout createMeetLayout, joinMeetLayout, settingLayout, nativeAdContainer;
    public FrameLayout nativeAdFrame;
    public Dialog exitDialog;
    /**
     * firstLaunch is set to false in onCreate and back to true after the older-SDK branch of
     * requestNotificationPermission counts a launch, so that branch counts once per instance.
     * openedFromRating comes from the launching intent's "rating" extra.
     */
    public boolean firstLaunch = true, openedFromRating;

    /**
     * Read at navigation time: true starts CreateMeet_Act and false starts JoinMeet_Act. Nothing
     * shown here assigns it.
     */
    public boolean isGroupCallMode;

    /**
     * Static so that the counter and preferences handle outlive a single activity instance; they
     * are filled in by incrementLaunchCount.
     */
    public static SharedPreferences sharedPrefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Holds the count from the last incrementLaunchCount call and stays 0 before any call, so the
     * checks for a value of 2 fail until the stored count has been read and bumped.
     */
    public static int launchCount;
    public static ReviewManager reviewManager;

    /**
     * Registered with the update manager in onCreate and unregistered in onStop.
     */
    public final InstallStateListener installStateListener = new InstallStateListener(this);
    public final int requestCodeBase = 111;

    public Space exitSpace;
    public TextView exitSpaceText;
    public FrameLayout exitAdFrame;
    public int screenHeight;
    public ImageView star1, star2, star3, star4, star5;
    /**
     * Static, so a camera or microphone rationale dialog is shared across instances. onPause and
     * onResume check both of them when deciding the ad flag.
     */
    public static Dialog cameraDialog, micDialog;
    public Dialog cameraSettingDialog, micSettingDialog;
    public BottomSheetDialog bigExitDialog;
    /**
     * Static flag shared by every instance; nothing shown here reads or writes it.
     */
    public static boolean adShowing = false;
    public AppUpdateManager appUpdateManager;

    /**
     * Sets the app-open flag before leaving for the browser. If no app can handle the VIEW intent,
     * the exception is printed and the user stays on this screen.
     */
    public static void openLink(MainAct act, String url) {
        AppOpenAds.ShowingAd = true;
        try {
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the native ad for the big exit dialog. The request carries the max_ad_content_rating
     * extra for the AdMob adapter, and the loaded ad goes to ExitNativeAdLoadedListener.
     */
    public final void loadNativeAd(String ad_key) {
        AdLoader.Builder builder = new AdLoader.Builder(this, ad_key);
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", Meet_Glob.Meet_max_ad_content_rating);
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        // The listener is tagged 0 here and 1 in loadNativeAdInto, so the two loads report to
        // NativeAdListener with different values.
        AdLoader adLoader = builder.forNativeAd(new ExitNativeAdLoadedListener(this)).withAdListener(new NativeAdListener(this, 0)).build();
        adLoader.loadAd(request);
    }

    /**
     * Same request as loadNativeAd, but LayoutNativeAdLoadedListener receives the frame it should
     * fill, so any frame can host the ad.
     */
    public final void loadNativeAdInto(FrameLayout adFrame, String ad_key) {
        AdLoader adLoader = new AdLoader.Builder(this, ad_key)
                .forNativeAd(new LayoutNativeAdLoadedListener(this, adFrame))
                .withAdListener(new NativeAdListener(this, 1))
                .build();
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", Meet_Glob.Meet_max_ad_content_rating);
        adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
    }

    /**
     * Each tile passes its own number, 14 to 16, to MainActClickListener. The camera, mic, exit
     * and star handlers use other numbers in the range 0 to 17.
     */
    public final void setClickListeners() {
        createMeetLayout.setOnClickListener(new MainActClickListener(this, 14));
        joinMeetLayout.setOnClickListener(new MainActClickListener(this, 15));
        settingLayout.setOnClickListener(new MainActClickListener(this, 16));
    }

    /**
     * Checks camera before microphone. A missing camera grant asks for camera only (code 102).
     * Once camera is granted, a missing microphone grant asks for microphone (code 103). The
     * meeting screen opens only when both are granted.
     */
    public static void navigateToMeet(MainAct act) {
        if (PermissionCompat.checkSelfPermission(act, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (act.isRecordAudioGranted()) {
                if (act.isGroupCallMode) {
                    act.startActivity(new Intent(act, CreateMeet_Act.class));
                } else {
                    act.startActivity(new Intent(act, JoinMeet_Act.class));
                }
            } else {
                act.requestMicPermission();
            }
        } else {
            act.requestCameraPermission();
        }
    }

    /**
     * Checks the live grant rather than any cached state, so a permission revoked in system
     * settings is seen on the next call.
     */
    public final boolean isRecordAudioGranted() {
        return PermissionCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request code 102 sends the answer to the camera branch of onRequestPermissionsResult.
     */
    public final void requestCameraPermission() {
        AppOpenAds.ShowingAd = true;
        // Called only for its side effect; the boolean it returns is not used.
        PermissionHelper.shouldShowRequestPermissionRationale(MainAct.this, Manifest.permission.CAMERA);
        PermissionHelper.requestPermissions(MainAct.this, new String[]{Manifest.permission.CAMERA}, 102);
    }

    /**
     * Request code 103 sends the answer to the microphone branch of onRequestPermissionsResult.
     */
    public final void requestMicPermission() {
        AppOpenAds.ShowingAd = true;
        PermissionHelper.shouldShowRequestPermissionRationale(MainAct.this, Manifest.permission.RECORD_AUDIO);
        PermissionHelper.requestPermissions(MainAct.this, new String[]{Manifest.permission.RECORD_AUDIO}, 103);
    }

    /**
     * Reuses the permission request codes 102 and 103. It re-checks the live grants and ignores
     * the result code, so the outcome depends only on the current permission state.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same decision chain as navigateToMeet, except that a result for 103 only rechecks the
        // microphone and never goes back to ask for the camera.
        if (requestCode == 102) {
            if (PermissionCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                if (isRecordAudioGranted()) {
                    if (isGroupCallMode) {
                        startActivity(new Intent(MainAct.this, CreateMeet_Act.class));
                    } else {
                        startActivity(new Intent(MainAct.this, JoinMeet_Act.class));
                    }
                } else {
                    requestMicPermission();
                }
            } else {
                requestCameraPermission();
            }
        } else if (requestCode == 103) {
            if (isRecordAudioGranted()) {
                if (isGroupCallMode) {
                    startActivity(new Intent(MainAct.this, CreateMeet_Act.class));
                } else {
                    startActivity(new Intent(MainAct.this, JoinMeet_Act.class));
                }
            } else {
                requestMicPermission();
            }
        }
        AnalyticsLogger.logEvent(MainApplication.analytics, "MainAct_onActivityResult");
    }

    /**
     * Never calls super, so back never finishes the activity directly. It shows the exit dialog
     * built in onCreate, and does nothing if that dialog is null or already open.
     */
    @Override
    public final void onBackPressed() {
        if (Meet_Glob.Is_Show_Meet_G_Native_ExitDialog.equals("yes")) {
            if (bigExitDialog != null && !bigExitDialog.isShowing()) {
                bigExitDialog.show();
            }
        } else {
            if (exitDialog != null && !exitDialog.isShowing()) {
                exitDialog.show();
            }
        }
        AnalyticsLogger.logEvent(MainApplication.analytics, "MainAct_onBackPress");
    }

    /**
     * The order matters: views and listeners come first, then the update check, then the exit
     * dialog. The dialog's views must exist before the ad code fills them. The app-open flag is
     * cleared last, after any permission prompt has raised it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);

        createMeetLayout = findViewById(R.id.rl_create_meet);
        joinMeetLayout = findViewById(R.id.rl_join_meet);
        settingLayout = findViewById(R.id.rl_setting);

        // Clearing this lets the older-SDK branch of requestNotificationPermission count exactly
        // one launch for this instance.
        firstLaunch = false;
        openedFromRating = getIntent().getBooleanExtra("rating", false);
        // SDK levels above S_V2 have the runtime notification permission, so the launch count runs
        // after that prompt. Older levels count at once when the activity was opened with the
        // rating extra.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.S_V2) requestNotificationPermission();
        else if (openedFromRating) {
            incrementLaunchCount();
            if (launchCount == 2) requestAppReview(MainAct.this);
        }
        setClickListeners();

        // The success listener tagged 1 handles the first update check. onResume repeats the check
        // with tag 0.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateSuccessListener(this, 1));
        appUpdateManager.registerListener(installStateListener);

        // The same flag decides which dialog exists. Exactly one of bigExitDialog and exitDialog
        // is non-null afterwards, and onBackPressed relies on that.
        if (Meet_Glob.Is_Show_Meet_G_Native_ExitDialog.equals("yes")) {
            bigExitDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
            bigExitDialog.setContentView(R.layout.dialog_exit_big_ad);
            bigExitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bigExitDialog.getWindow().setGravity(Gravity.BOTTOM);
            bigExitDialog.setCanceledOnTouchOutside(true);
            bigExitDialog.setCancelable(true);
            bigExitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            exitAdFrame = bigExitDialog.findViewById(R.id.frame);
        } else {
            exitDialog = new Dialog(this, R.style.BottomSheetDialogTheme);
            exitDialog.setContentView(R.layout.dialog_exit);
            exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            exitDialog.getWindow().setGravity(Gravity.BOTTOM);
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.setCancelable(true);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        // screenHeight is measured only on this path, which is the only one that calls
        // showExitMoreAppsAd and sizes exitSpace.
        if (Meet_Glob.Is_Show_Meet_G_Native_ExitDialog.equals("yes")) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
            TextView mtvtapToExit = bigExitDialog.findViewById(R.id.tap_to_exit);
            exitSpace = bigExitDialog.findViewById(R.id.space);
            exitSpaceText = bigExitDialog.findViewById(R.id.tvSpace);
            mtvtapToExit.setOnClickListener(new MainActClickListener(this, 5));

            // A more-apps card is shown only when the list is non-null and non-empty. With an
            // empty list the frame stays empty and no ad is requested.
            if (Meet_Glob.Is_Show_Meet_Only_more_app_Native_Exitdialog.equals("yes")) {
                if (Remote_Ads_Key.moreapp_list != null && Remote_Ads_Key.moreapp_list.size() > 0 &&
                        !MainAct.this.isFinishing()) {
                    showExitMoreAppsAd();
                }
            } else {
                // The spacer takes a sixth of the screen height, for example 2400 / 6 = 400 px,
                // before the exit native ad is loaded.
                ViewGroup.LayoutParams layoutParams = exitSpace.getLayoutParams();
                layoutParams.height = screenHeight / 6;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                exitSpace.setLayoutParams(layoutParams);
                loadNativeAd(Meet_Glob.MEET_G_NATIVE_EXITDIALOG);
            }
        } else {
            TextView tvExit = exitDialog.findViewById(R.id.tv_exit);
            TextView tvRate = exitDialog.findViewById(R.id.tv_rate);
            ImageView icClose = exitDialog.findViewById(R.id.icClose);
            star1 = exitDialog.findViewById(R.id.star1);
            star2 = exitDialog.findViewById(R.id.star2);
            star3 = exitDialog.findViewById(R.id.star3);
            star4 = exitDialog.findViewById(R.id.star4);
            star5 = exitDialog.findViewById(R.id.star5);

            tvExit.setOnClickListener(new MainActClickListener(this, 6));
            icClose.setOnClickListener(new MainActClickListener(this, 7));
            tvRate.setOnClickListener(new MainActClickListener(this, 8));
            star1.setOnClickListener(new MainActClickListener(this, 9));
            star2.setOnClickListener(new MainActClickListener(this, 10));
            star3.setOnClickListener(new MainActClickListener(this, 11));
            star4.setOnClickListener(new MainActClickListener(this, 12));
            star5.setOnClickListener(new MainActClickListener(this, 13));
        }

        // The interstitial is loaded here only when Meet_Glob.MeetSplash_Intercall is false.
        if (!Meet_Glob.MeetSplash_Intercall) Google_inter_ads.GoogleIntrestial(MainAct.this);

        // Creates the app-open ad holder only when none is loaded and the application instance
        // exists.
        if (AppOpenAds.appOpenAd == null && MainApplication.getInstance() != null)
            new AppOpenAds(MainApplication.getInstance());

        nativeAdContainer = findViewById(R.id.add_lay);
        nativeAdFrame = findViewById(R.id.frame);

        // When the flag is not "yes", the whole container is hidden and nothing is loaded.
        if (Meet_Glob.Is_Show_Meet_G_Native_Mainact.equals("yes")) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            if (Meet_Glob.Is_Show_Meet_Only_more_app_Native.equals("yes")) {
                if (Remote_Ads_Key.moreapp_list != null && Remote_Ads_Key.moreapp_list.size() > 0 &&
                        !MainAct.this.isFinishing()) {
                    showSmallMoreAppsAd();
                }
            } else {
                loadNativeAdInto(nativeAdFrame, Meet_Glob.MEET_G_NATIVE_MAINACT);
            }
        } else {
            nativeAdContainer.setVisibility(View.GONE);
        }

        AppOpenAds.ShowingAd = false;
        AnalyticsLogger.logEvent(MainApplication.analytics, "MainAct_onCreate");
    }

    /**
     * Only raises the flag when one of the six dialogs is open; otherwise it keeps its value. The
     * order of the checks does not matter, since every branch sets the same value.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (exitDialog != null && exitDialog.isShowing()) AppOpenAds.ShowingAd = true;
        else if (bigExitDialog != null && bigExitDialog.isShowing()) AppOpenAds.ShowingAd = true;
        else if (micDialog != null && micDialog.isShowing()) AppOpenAds.ShowingAd = true;
        else if (micSettingDialog != null && micSettingDialog.isShowing()) AppOpenAds.ShowingAd = true;
        else if (cameraDialog != null && cameraDialog.isShowing()) AppOpenAds.ShowingAd = true;
        else if (cameraSettingDialog != null && cameraSettingDialog.isShowing()) AppOpenAds.ShowingAd = true;
        AnalyticsLogger.logEvent(MainApplication.analytics, "MainAct_onPause");
    }

    /**
     * Request codes 101, 102 and 103 are notification, camera and microphone. Each branch returns
     * early on an empty result array, which Android delivers when the request is interrupted.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 102) {
            if (grantResults.length == 0) return;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // After a camera grant, navigation goes on: to the meeting screen when the
                // microphone is granted too, else through the microphone request.
                navigateToMeet(this);
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                // A denial with no rationale to show means the system will not prompt again. This
                // dialog cannot be dismissed by back or an outside touch, and its buttons 0 and 1
                // offer settings or close.
                cameraSettingDialog = new Dialog(this, R.style.BottomSheetDialogTheme);
                cameraSettingDialog.setContentView(R.layout.dialog_camera_setting);
                cameraSettingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                cameraSettingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                cameraSettingDialog.setCancelable(false);
                cameraSettingDialog.getWindow().setGravity(Gravity.CENTER);
                cameraSettingDialog.setCanceledOnTouchOutside(false);
                cameraSettingDialog.show();
                TextView tvOpenSetting = cameraSettingDialog.findViewById(R.id.opensetting);
                ImageView tvclosesetting = cameraSettingDialog.findViewById(R.id.closesetting);
                tvOpenSetting.setOnClickListener(new MainActClickListener(this, 0));
                tvclosesetting.setOnClickListener(new MainActClickListener(this, 1));
            } else {
                // A plain denial shows a cancellable bottom rationale dialog. Its allow button,
                // 17, can ask again.
                cameraDialog = new Dialog(this, R.style.BottomSheetDialogTheme);
                cameraDialog.setContentView(R.layout.dialog_camera);
                cameraDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                cameraDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                cameraDialog.setCancelable(true);
                cameraDialog.getWindow().setGravity(Gravity.BOTTOM);
                cameraDialog.show();
                TextView tvAllow = cameraDialog.findViewById(R.id.Allow_clik);
                tvAllow.setOnClickListener(new MainActClickListener(this, 17));
            }
        }

        if (requestCode == 103) {
            if (grantResults.length == 0) return;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Both Bluetooth branches start the same screen, so the BLUETOOTH_CONNECT check
                // does not change where the user goes.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    if (PermissionCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                        if (isGroupCallMode) startActivity(new Intent(MainAct.this, CreateMeet_Act.class));
                        else startActivity(new Intent(MainAct.this, JoinMeet_Act.class));
                    } else {
                        if (isGroupCallMode) startActivity(new Intent(MainAct.this, CreateMeet_Act.class));
                        else startActivity(new Intent(MainAct.this, JoinMeet_Act.class));
                    }
                } else {
                    if (isGroupCallMode) startActivity(new Intent(MainAct.this, CreateMeet_Act.class));
                    else startActivity(new Intent(MainAct.this, JoinMeet_Act.class));
                }
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                // The microphone version of the settings dialog. It cannot be dismissed except
                // through its buttons 3 and 4.
                micSettingDialog = new Dialog(this, R.style.BottomSheetDialogTheme);
                micSettingDialog.setContentView(R.layout.dialog_micro_setting);
                micSettingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                micSettingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                micSettingDialog.setCancelable(false);
                micSettingDialog.getWindow().setGravity(Gravity.CENTER);
                micSettingDialog.setCanceledOnTouchOutside(false);
                micSettingDialog.show();
                TextView tvMirosetting = micSettingDialog.findViewById(R.id.tv_setting);
                ImageView tvclosesetting = micSettingDialog.findViewById(R.id.closesetting);
                tvMirosetting.setOnClickListener(new MainActClickListener(this, 3));
                tvclosesetting.setOnClickListener(new MainActClickListener(this, 4));
            } else {
                // Cancellable microphone rationale; its allow button is 2.
                micDialog = new Dialog(this, R.style.BottomSheetDialogTheme);
                micDialog.setContentView(R.layout.dialog_micro);
                micDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                micDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                micDialog.setCancelable(true);
                micDialog.getWindow().setGravity(Gravity.BOTTOM);
                micDialog.show();
                TextView tvAllow = micDialog.findViewById(R.id.Allow_micro);
                tvAllow.setOnClickListener(new MainActClickListener(this, 2));
            }
        }

        if (requestCode == 101) {
            // An interrupted request delivers no results
            if (grantResults.length == 0) return;
            // After a grant, requestNotificationPermission sees the permission as granted and goes
            // on to the launch count and review check.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) requestNotificationPermission();
            else {
                // While Android still allows a rationale, the notification prompt is shown again
                // under the same code 101, so this branch can repeat until the user grants or
                // blocks it.
                if (PermissionHelper.shouldShowRequestPermissionRationale(MainAct.this, Manifest.permission.POST_NOTIFICATIONS)) {
                    AppOpenAds.ShowingAd = true;
                    PermissionHelper.requestPermissions(MainAct.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
                } else {
                    // After the user blocks the prompt, the tile listeners are bound again and the
                    // launch is counted as on the granted path.
                    setClickListeners();
                    if (openedFromRating) {
                        incrementLaunchCount();
                        if (launchCount == 2) requestAppReview(MainAct.this);
                    }
                }
            }
        }
    }

    /**
     * Sets the app-open flag on entry because either branch may end in a system prompt.
     */
    public final void requestNotificationPermission() {
        AppOpenAds.ShowingAd = true;
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.S_V2) {
            if (PermissionCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                if (openedFromRating) {
                    incrementLaunchCount();
                    if (launchCount == 2) requestAppReview(MainAct.this);
                }
            } else {
                AppOpenAds.ShowingAd = true;
                PermissionHelper.requestPermissions(MainAct.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
            }
        } else {
            if (openedFromRating) {
                // Count the launch only once per activity instance
                if (!firstLaunch) {
                    // Uses firstLaunch as a once-only guard. For example, a stored count of 1
                    // becomes 2 here and triggers the review, and a later call in the same
                    // instance does not add another launch.
                    incrementLaunchCount();
                    firstLaunch = true;
                }
                if (launchCount == 2) requestAppReview(MainAct.this);
            }
        }
    }

    /**
     * Reads, increments and writes the count in one pass. commit writes synchronously, so the
     * value is saved before the launchCount checks run.
     */
    public final void incrementLaunchCount() {
        // getPreferences gives a private file specific to this activity, so the count is not
        // shared with other screens.
        sharedPrefs = getPreferences(Activity.MODE_PRIVATE);
        prefsEditor = sharedPrefs.edit();
        // A missing key starts from 0, so the first counted launch stores 1 and the second stores
        // 2. Only that second launch meets the launchCount == 2 checks; later ones go past 2 and
        // never match.
        launchCount = sharedPrefs.getInt("count", 0) + 1;
        prefsEditor.putInt("count", launchCount);
        prefsEditor.commit();
    }

    /**
     * Static so any Activity can ask for the review. The flow result goes to
     * ReviewCompleteListener tagged 15.
     */
    public static void requestAppReview(Activity activity) {
        // Skips the request while the activity is finishing or an interstitial is showing; in that
        // case no review manager is created.
        if (activity.isFinishing() || Google_inter_ads.interads_isShowing) return;
        reviewManager = ReviewManagerFactory.create(activity);
        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(activity, 15));
    }

    /**
     * Instance version of openLink that accepts any Context. The same flag is raised, and a
     * missing handler is only logged.
     */
    public final void openUrl(Context c, String url) {
        AppOpenAds.ShowingAd = true;
        try {
            c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Precondition: the stars are bound only on the simple exit dialog path, so calling this when
     * bigExitDialog was built touches unbound fields.
     */
    public final void resetStars() {
        star1.setImageResource(R.drawable.ic_star_unselect);
        star2.setImageResource(R.drawable.ic_star_unselect);
        star3.setImageResource(R.drawable.ic_star_unselect);
        star4.setImageResource(R.drawable.ic_star_unselect);
        star5.setImageResource(R.drawable.ic_star_unselect);
    }

    /**
     * Precondition: moreapp_list is non-null and non-empty, which onCreate checks before calling.
     * The inflated card replaces whatever nativeAdFrame held.
     */
    public final void showSmallMoreAppsAd() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View adLayout = layoutInflater.inflate(R.layout.small_native_more_ads, null);

        ImageView iv = adLayout.findViewById(R.id.appinstall_app_icon);
        TextView tv1 = adLayout.findViewById(R.id.appinstall_headline1);
        TextView tv2 = adLayout.findViewById(R.id.appinstall_body);
        TextView btnAction = adLayout.findViewById(R.id.appinstall_call_to_action);

        LinearLayout llMain = adLayout.findViewById(R.id.adview);
        nativeAdFrame.removeAllViews();
        nativeAdFrame.addView(adLayout);

        // Rotate through the more-apps list
        int adCount = ++Meet_Glob.CounterAds;
        // Pre-increment, then wrap. With 3 apps and a counter of 2, the counter becomes 3, which
        // equals the size, so both reset to 0. A counter of 0 moves to 1. The counter is shared
        // with showExitMoreAppsAd, so both cards advance the same rotation.
        if (Remote_Ads_Key.moreapp_list.size() == adCount) adCount = Meet_Glob.CounterAds = 0;

        // The icon load is skipped while finishing, but the text below is still set from the same
        // list entry.
        if (!MainAct.this.isFinishing()) {
            Glide.with(MainAct.this).load(Remote_Ads_Key.moreapp_list.get(adCount).getAppIcon()).into(iv);
        }

        tv1.setText(Remote_Ads_Key.moreapp_list.get(adCount).getAppName());
        tv2.setText(Remote_Ads_Key.moreapp_list.get(adCount).getAppDescription());

        // The chosen index is copied so each AdClickListener gets this card's entry. Tags 0, 4 and
        // 5 mark the button, the card body and the icon.
        int finalCount = adCount;
        btnAction.setOnClickListener(new AdClickListener(this, finalCount, 0));
        llMain.setOnClickListener(new AdClickListener(this, finalCount, 4));
        iv.setOnClickListener(new AdClickListener(this, finalCount, 5));
    }

    /**
     * Precondition: the big exit dialog path, where exitSpaceText, exitAdFrame and screenHeight
     * have been set in onCreate. It hides the spacer text and fills exitAdFrame with a card.
     */
    public final void showExitMoreAppsAd() {
        exitSpaceText.setVisibility(View.GONE);

        LayoutInflater layoutInflater = getLayoutInflater();
        View adLayout = layoutInflater.inflate(R.layout.googole_more_ads_exit, null);

        ImageView iv = adLayout.findViewById(R.id.appinstall_app_icon);
        TextView tv1 = adLayout.findViewById(R.id.appinstall_headline1);
        TextView tv2 = adLayout.findViewById(R.id.appinstall_body);
        RelativeLayout llMain = adLayout.findViewById(R.id.view_ad);
        TextView btnAction = adLayout.findViewById(R.id.appinstall_call_to_action);

        exitAdFrame.removeAllViews();
        exitAdFrame.addView(adLayout);

        // Advances the same rotation as showSmallMoreAppsAd, wrapping to 0 when the counter
        // reaches the list size.
        int adCount = ++Meet_Glob.CounterAds;
        if (Remote_Ads_Key.moreapp_list.size() == adCount) adCount = Meet_Glob.CounterAds = 0;

        if (!MainAct.this.isDestroyed() && !MainAct.this.isFinishing()) {
            Glide.with(MainAct.this).load(Remote_Ads_Key.moreapp_list.get(adCount).getAppIcon()).into(iv);
        }

        tv1.setText(Remote_Ads_Key.moreapp_list.get(adCount).getAppName());
        tv2.setText(Remote_Ads_Key.moreapp_list.get(adCount).getAppDescription());
        btnAction.setText("Install");

        // Banner takes a fifth of the screen height, at least 300px
        ImageView ivMedia = adLayout.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = ivMedia.getLayoutParams();
        // For example, a 2400 px screen gives 480 px, while 1200 px gives 240, which is raised to
        // 300. At exactly 1500 px the quotient is 300, which is not greater than 300, so the else
        // branch gives the same 300.
        if ((screenHeight / 5) > 300) layoutParams.height = screenHeight / 5;
        else layoutParams.height = 300;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ivMedia.setLayoutParams(layoutParams);

        // The banner load is wrapped so that a Glide failure is only printed and the card still
        // shows its text and icon.
        try {
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            if (!MainAct.this.isDestroyed() && !MainAct.this.isFinishing()) {
                Glide.with(MainAct.this).load(Remote_Ads_Key.moreapp_list.get(adCount).getAppBanner())
                        .apply(requestOptions).into(ivMedia);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tags 1, 2 and 3 mark the install button, the card body and the banner image for
        // AdClickListener.
        int finalCount = adCount;
        btnAction.setOnClickListener(new AdClickListener(this, finalCount, 1));
        llMain.setOnClickListener(new AdClickListener(this, finalCount, 2));
        ivMedia.setOnClickListener(new AdClickListener(this, finalCount, 3));
    }

    /**
     * The RESTART action goes to GroupCallClickListener tagged 5.
     */
    public final void showUpdateSnackbar() {
        Snackbar.make(findViewById(android.R.id.content), "App Update Almost done.", Snackbar.LENGTH_LONG)
                .setAction("RESTART", new GroupCallClickListener(this, 5))
                .setActionTextColor(getResources().getColor(R.color.theme))
                .show();
    }

    /**
     * Rechecks for updates on every resume. It also decides the app-open flag afresh, so a flag
     * raised before a browser or permission prompt is cleared on return unless a dialog is still
     * open.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (appUpdateManager != null) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateSuccessListener(this, 0));
        }

        // The flag is cleared right after use, so one finished meeting asks for a review at most
        // once.
        if (GroupCall_Act.isMeetingReady) {
            requestAppReview(MainAct.this);
            GroupCall_Act.isMeetingReady = false;
        }

        // Unlike onPause, this chain ends with an else that clears the flag when none of the six
        // dialogs is showing.
        if (exitDialog != null && exitDialog.isShowing()) AppOpenAds.ShowingAd = true;
        else if (bigExitDialog != null && bigExitDialog.isShowing()) AppOpenAds.ShowingAd = true;
        else if (micDialog != null && micDialog.isShowing()) AppOpenAds.ShowingAd = true;
        else if (micSettingDialog != null && micSettingDialog.isShowing()) AppOpenAds.ShowingAd = true;
        else if (cameraDialog != null && cameraDialog.isShowing()) AppOpenAds.ShowingAd = true;
        else if (cameraSettingDialog != null && cameraSettingDialog.isShowing()) AppOpenAds.ShowingAd = true;
        else AppOpenAds.ShowingAd = false;

        AnalyticsLogger.logEvent(MainApplication.analytics, "MainAct_onResume");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pairs with the registerListener call in onCreate.
        appUpdateManager.unregisterListener(installStateListener);
        AnalyticsLogger.logEvent(MainApplication.analytics, "MainAct_onStop");
    }
}
