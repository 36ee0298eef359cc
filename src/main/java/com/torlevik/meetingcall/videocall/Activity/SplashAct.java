package com.torlevik.meetingcall.videocall.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.torlevik.meetingcall.videocall.AdCompleteListener;
import com.torlevik.meetingcall.videocall.AllAds.AllOpenAds.SplashOpenAds;
import com.torlevik.meetingcall.videocall.AllAds.Meet_Glob;
import com.torlevik.meetingcall.videocall.AllAds.Remote_Ads_Key;
import com.torlevik.meetingcall.videocall.BaseActivity;
import com.torlevik.meetingcall.videocall.DismissHandler;
import com.torlevik.meetingcall.videocall.MainApplication;
import com.torlevik.meetingcall.videocall.R;

/**
 * The launcher screen. It starts the remote settings and the splash app-open ad, then goes on
 * through SplashOpenAds.intentact: to LanguageAct on the first install, else to MainAct. When the
 * splash ad goes on by itself (shown and dismissed, or failed to load), this screen only waits;
 * otherwise it goes on after its own wait. While the update dialog is required, an ad is on
 * screen, a dialog is open or the screen is paused, it does not go on.
 */
public class SplashAct extends BaseActivity {

    /** How long the splash waits for the splash ad before it goes on by itself. */
    public static final long MAX_WAIT_MS = 8000L;
    /** How long the splash shows when no splash ad is wanted. */
    public static final long MIN_WAIT_MS = 3000L;
    private static final long CHECK_EVERY_MS = 500L;

    public static boolean hasNavigated = false;
    public static boolean wasPaused = false;
    public static boolean isDialogShowing = false;
    public static LottieAnimationView splashAnimation;

    /** Set while a dialog's dismissal must not resume the flow. */
    public boolean isBlocked = false;
    /** The step to run once the splash may continue. */
    public Runnable pendingAction;
    public Handler handler;
    public Runnable delayedRunnable;

    private long startedAt;
    private boolean onlineAdRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        hasNavigated = false;
        wasPaused = false;
        isDialogShowing = false;
        splashAnimation = findViewById(R.id.splash_animation);
        handler = new Handler(Looper.getMainLooper());
        pendingAction = new Runnable() {
            @Override
            public void run() {
                startFlow();
            }
        };
        if (canContinue(this)) {
            continueWith(pendingAction);
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Without a network the splash waits: a dialog says so, and its dismissal (DismissHandler)
     * goes on once the network is back, checking again every 3 s until then.
     */
    private void showNoInternetDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_no_internet);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btnRetry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DismissHandler(this, 2));
        isDialogShowing = true;
        dialog.show();
    }

    /** The splash can continue once it has a network. */
    public static boolean canContinue(SplashAct splash) {
        return Meet_Glob.isConnected(splash);
    }

    public void continueWith(Runnable action) {
        isDialogShowing = false;
        if (action != null && !isFinishing()) {
            action.run();
        }
    }

    private void startFlow() {
        startedAt = SystemClock.uptimeMillis();
        Remote_Ads_Key.RemoteConfigManager(this);
        new SplashOpenAds(MainApplication.getInstance(), this);
        delayedRunnable = new Runnable() {
            @Override
            public void run() {
                checkNavigation();
            }
        };
        handler.postDelayed(delayedRunnable, CHECK_EVERY_MS);
    }

    private void checkNavigation() {
        if (hasNavigated || isFinishing()) {
            return;
        }
        long waited = SystemClock.uptimeMillis() - startedAt;
        // MeetAdShowing stays set after the ad's dismissal, which clears appOpenAd: only both
        // together mean an ad on screen.
        boolean held = wasPaused || isDialogShowing || (SplashOpenAds.MeetAdShowing && SplashOpenAds.appOpenAd != null)
                || Meet_Glob.Meet_updatenow.equals("yes");
        boolean adWanted = Meet_Glob.Meet_Splash_appopn_show.equals("yes") && canContinue(this);
        if (!held && adWanted && Meet_Glob.Meet_online_splash_appopn.equals("yes") && !onlineAdRequested
                && SplashOpenAds.isAdAvailable()) {
            // In the online mode SplashOpenAds only loads the ad; the splash shows it, and its
            // dismissal goes on.
            onlineAdRequested = true;
            SplashOpenAds.showAdIfAvailable(this, new AdCompleteListener());
        } else if (!held && waited >= (adWanted ? MAX_WAIT_MS : MIN_WAIT_MS)) {
            hasNavigated = true;
            SplashOpenAds.intentact(this);
            return;
        }
        handler.postDelayed(delayedRunnable, CHECK_EVERY_MS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        wasPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        wasPaused = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isBlocked = true;
        if (handler != null && delayedRunnable != null) {
            handler.removeCallbacks(delayedRunnable);
        }
        if (splashAnimation != null && splashAnimation.getContext() == this) {
            splashAnimation = null;
        }
    }
}
