/*
 * Central store of static ad settings and shared ad state read by the screens, plus a wrapper
 * around one private SharedPreferences file and a network check. init keeps the application
 * context and creates the single instance. The preference methods are instance methods that take a
 * context on each call, so they do not depend on appContext.
 */
package com.torlevik.meetingcall.videocall.AllAds;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * App-wide ad settings and flags. Every value has a default here; Remote_Ads_Key overwrites the
 * ones the remote settings give (an empty remote value keeps the default). Flags are compared
 * with "yes".
 */
public class Meet_Glob {

    /**
     * Name of the private preferences file every get and set uses.
     */
    private static final String PREFS_NAME = "meet_glob";

    public static Context appContext;
    private static Meet_Glob instance;

    // Ad unit ids (AdMob's published sample units until the remote settings give the real ones).
    public static String MEET_G_SPLASH_APPOPENADS = "ca-app-pub-3940256099942544/9257395921";
    public static String MEET_G_APPOPENADS = "ca-app-pub-3940256099942544/9257395921";
    public static String MEET_G_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
    public static String MEET_G_NATIVE_LANGUAGEACT = "ca-app-pub-3940256099942544/2247696110";
    public static String MEET_G_NATIVE_EXITDIALOG = "ca-app-pub-3940256099942544/2247696110";
    public static String MEET_G_NATIVE_MAINACT = "ca-app-pub-3940256099942544/2247696110";
    public static String MEET_G_NATIVE_CREATEACT = "ca-app-pub-3940256099942544/2247696110";
    public static String MEET_G_NATIVE_JOINACT = "ca-app-pub-3940256099942544/2247696110";

    // Which ad each screen shows ("yes" = show).
    public static String Is_Show_Meet_G_Small_Native_language = "no";
    public static String Is_Show_Meet_G_Big_Native_language = "yes";
    public static String Is_Show_Meet_more_app_Native_language_onFailed = "yes";
    public static String Is_Show_Meet_Only_more_app_Native_Language = "no";
    public static String Is_Show_Meet_G_Native_ExitDialog = "no";
    public static String Is_Show_Meet_more_app_Native_ExitDialog_onFailed = "yes";
    public static String Is_Show_Meet_Only_more_app_Native_Exitdialog = "no";
    public static String Is_Show_Meet_G_Native_Mainact = "yes";
    public static String Is_Show_Meet_G_Native_Createact = "yes";
    public static String Is_Show_Meet_G_Native_Joinact = "yes";
    public static String Is_Show_Meet_more_app_Native_onFailed = "yes";
    public static String Is_Show_Meet_Only_more_app_Native = "no";

    // More-apps list and store links.
    public static String Meet_more_app_url = "";
    public static String Meet_more_app_ac_name = "";
    /**
     * While this is yes the splash does not move on.
     */
    public static String Meet_updatenow = "no";
    public static String Meet_playstore_link = "https://play.google.com/store/apps/details?id=com.torlevik.meetingcall.videocall";

    // Splash app-open ad.
    public static String MeetSplash_CloseTimer = "no";
    public static String Meet_max_ad_content_rating = "G";
    /**
     * When yes, the splash itself shows the splash ad once it is available.
     */
    public static String Meet_online_splash_appopn = "no";
    public static String Meet_Splash_appopn_show = "yes";

    /** Token for the meeting service. */
    public static String MeetingToken = "";

    // Ad state shared by the screens.
    public static int CounterAds = 0;
    public static NativeAd unifiedNativeAds;
    public static boolean AdsIsLoading = false;
    public static boolean Meet_Ads_Progress = false;
    public static boolean MeetSplash_OpenSucess = false;
    public static boolean MeetSplash_Intercall = false;

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so this static field does
        // not hold an activity.
        appContext = context.getApplicationContext();
        getInstance();
    }

    /**
     * Synchronized so threads calling at once share one instance, created on first use.
     */
    public static synchronized Meet_Glob getInstance() {
        if (instance == null) {
            instance = new Meet_Glob();
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean GetBoolean(Context context, String key) {
        // A key never written reads as false.
        return prefs(context).getBoolean(key, false);
    }

    public void SetBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public void Setstring(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** True when the device has a connected network. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network getActiveNetworkInfo gives null, which also counts as offline.
        return info != null && info.isConnected();
    }
}
