/*
 * Fetches remote config values when RemoteConfigManager is called with an Activity and copies each
 * non-empty value into static settings of Meet_Glob and Google_inter_ads. After a successful fetch
 * it requests a list of more-app entries from a web API into moreapp_list. All state is static.
 * The Activity passed in is kept in context and later used by the update dialog, the locale change
 * and the store link, so those need RemoteConfigManager to have run first. Two one-second counters
 * time the fetch and the API call on one shared Handler, and they share the running flag and the
 * meet_AdsRunnable slot.
 */
package com.torlevik.meetingcall.videocall.AllAds;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.torlevik.meetingcall.videocall.Activity.SplashAct;
import com.torlevik.meetingcall.videocall.AllAds.AllOpenAds.SplashOpenAds;
import com.torlevik.meetingcall.videocall.AllAds.MoreDataGet.APIClient;
import com.torlevik.meetingcall.videocall.AllAds.MoreDataGet.APIInterface;
import com.torlevik.meetingcall.videocall.AllAds.MoreDataGet.More_app;
import com.torlevik.meetingcall.videocall.AllAds.MoreDataGet.Moreapp_data;
import com.torlevik.meetingcall.videocall.MainApplication;
import com.torlevik.meetingcall.videocall.R;
import com.torlevik.meetingcall.videocall.FetchCallable;
import com.torlevik.meetingcall.videocall.FetchRequest;
import com.torlevik.meetingcall.videocall.AnalyticsLogger;
import com.torlevik.meetingcall.videocall.SyncContinuation;
import com.torlevik.meetingcall.videocall.RemoteConfigFetcher;
import com.torlevik.meetingcall.videocall.FetchSettings;
import com.torlevik.meetingcall.videocall.MultiTypeAdapter;
import com.torlevik.meetingcall.videocall.ComponentRegistry;
import com.torlevik.meetingcall.videocall.RemoteConfigComponent;
import com.torlevik.meetingcall.videocall.ResultMapper;
import com.torlevik.meetingcall.videocall.FetchConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Remote_Ads_Key {

    /**
     * Set to true only after a successful fetch; nothing in this class sets it back to false.
     */
    public static boolean adsid_loaded = false;


    /**
     * Replaced on every RemoteConfigManager call; both the fetch chain and the later getString
     * reads go through it.
     */
    public static RemoteConfigFetcher mFirebaseRemoteConfig;
    /**
     * The Activity from the latest RemoteConfigManager call; the completion listener, the update
     * dialog and the store intents all use it, so it must be set before any of them runs.
     */
    public static Activity context;

    /**
     * Each counter is reset to 0 by its start method and appended to logged event names, e.g. a
     * fetch that completes after four ticks logs "Remote_Ads_Key_data_successtime4".
     */
    public static int seconds = 0, seconds_moreads = 0;
    /**
     * Shared by both counters: a tick increments only while this is true, both stop methods set it
     * false, and starttime_moreapp sets it true again.
     */
    public static boolean running = true;
    /**
     * Kept between calls and rebuilt only when its owner is not the current context Activity.
     */
    public static Dialog appUpdateDialog;

    /**
     * Holds the counter runnable that was started last; the stop methods remove only this one.
     */
    public static Runnable meet_AdsRunnable;

    /**
     * The no-argument Handler binds to the Looper of the thread that first initializes this class,
     * so every tick runs on that thread.
     */
    public static final Handler meet_AdsHandler = new Handler();

    /**
     * Replaced by an empty list at each API request and filled only when a response arrives, so
     * readers can see it empty in between.
     */
    public static List<Moreapp_data> moreapp_list = new ArrayList<>();

    /**
     * Kept across calls, so a later failed client creation leaves the client from an earlier
     * success in place.
     */
    public static APIInterface more_interface;
    public static String LOG_TAG = "Meet Room Event--";

    /*
     *
     * this Method  fetches the Remote Config values and applies them to the ad settings
     *
     **/


    public static void RemoteConfigManager(Activity mcontext) {
        AnalyticsLogger.log(MainApplication.analytics, "Remote_Ads_Key_data_loadstart");

        // Set before starttime posts its runnable, so the first tick already counts.
        running = true;
        starttime();
        context = mcontext;
        mFirebaseRemoteConfig = ComponentRegistry.getInstance().get(RemoteConfigComponent.class).getFetcher();


        // Used only as the fallback when the stored preference holds no interval.
        long defaultFetchInterval = FetchConfig.DEFAULT_MINIMUM_FETCH_INTERVAL;
        long cacheExpiration = 0;
        FetchSettings configSettings = new FetchSettings();
        configSettings.fetchTimeoutInSeconds = 60;


        // A minimum interval of 0 together with a 60 second timeout is passed to FetchCallable
        // below.
        configSettings.minimumFetchIntervalInSeconds = cacheExpiration;

        // apply the fetch settings
        Tasks.call(mFirebaseRemoteConfig.executor, new FetchCallable(mFirebaseRemoteConfig, configSettings, 3));

        // fetch using the stored minimum fetch interval, then activate the fetched values
        FetchConfig fetchHandler = mFirebaseRemoteConfig.fetchHandler;
        // The interval for this request comes from the stored preference, or the default above
        // when the key is absent.
        long minimumFetchInterval = fetchHandler.metadata.prefs.getLong("minimum_fetch_interval_in_seconds", defaultFetchInterval);
        // Copies the handler's headers so that adding the fetch-type entry leaves
        // fetchHandler.customHeaders unchanged.
        HashMap<String, String> headers = new HashMap<>(fetchHandler.customHeaders);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        // Starts from the cached fetched values, runs FetchRequest on the handler's executor, then
        // runs the MultiTypeAdapter step only if that succeeds.
        Task fetchTask = fetchHandler.fetchedCache.get()
                .continueWithTask(fetchHandler.executor, new FetchRequest(fetchHandler, minimumFetchInterval, headers))
                .onSuccessTask(ResultMapper.INSTANCE, new MultiTypeAdapter(19));

        // SyncContinuation runs only after a successful fetch; the listener is scoped to the
        // Activity, so the Tasks library drops it when that Activity stops and neither branch then
        // runs.
        fetchTask.onSuccessTask(mFirebaseRemoteConfig.executor, new SyncContinuation(mFirebaseRemoteConfig)).addOnCompleteListener(context, new OnCompleteListener<Boolean>() {

            @Override
            public void onComplete(Task<Boolean> task) {

                // A failure anywhere in the chain lands in the else branch, and every Meet_Glob
                // and Google_inter_ads setting keeps its prior value.
                if (task.isSuccessful()) {

                    boolean updated = task.getResult();
                    AnalyticsLogger.log(MainApplication.analytics, "Remote_Ads_Key_data_success");
                    adsid_loaded = true;
                    // Reads seconds before stoptime runs; stoptime only halts the counter and
                    // leaves the value in place.
                    AnalyticsLogger.log(MainApplication.analytics, "Remote_Ads_Key_data_successtime" + seconds);

                    if (updated) {
                        AnalyticsLogger.log(MainApplication.analytics, "Remote_Ads_Key_data_updated_true");
                    } else {
                        AnalyticsLogger.log(MainApplication.analytics, "Remote_Ads_Key_data_updated_false");
                    }

                    String str_MEET_G_SPLASH_APPOPENADS = mFirebaseRemoteConfig.getString("MEET_G_SPLASH_APPOPENADS");
                    String str_MEET_G_APPOPENADS = mFirebaseRemoteConfig.getString("MEET_G_APPOPENADS");
                    String str_MEET_G_INTERSTITIAL = mFirebaseRemoteConfig.getString("MEET_G_INTERSTITIAL");

                    String str_MEET_G_Native_languageact = mFirebaseRemoteConfig.getString("MEET_G_NATIVE_LANGUAGEACT");

                    String str_Is_Show_Meet_G_Small_Native_language = mFirebaseRemoteConfig.getString("Is_Show_Meet_G_Small_Native_language");
                    String str_Is_Show_Meet_G_Big_Native_language = mFirebaseRemoteConfig.getString("Is_Show_Meet_G_Big_Native_language");

                    String str_Is_Show_Meet_more_app_Native_language_onFailed = mFirebaseRemoteConfig.getString("Is_Show_Meet_more_app_Native_language_onFailed");
                    String str_Is_Show_Meet_Only_more_app_Native_Language = mFirebaseRemoteConfig.getString("Is_Show_Meet_Only_more_app_Native_Language");

                    String str_MEET_G_Native_ExitDialog = mFirebaseRemoteConfig.getString("MEET_G_NATIVE_EXITDIALOG");
                    String str_Is_Show_Meet_G_Native_Exitdialog = mFirebaseRemoteConfig.getString("Is_Show_Meet_G_Native_ExitDialog");

                    String str_Is_Show_Meet_more_app_Native_Exitdialog_onFailed = mFirebaseRemoteConfig.getString("Is_Show_Meet_more_app_Native_ExitDialog_onFailed");
                    String str_Is_Show_Meet_Only_more_app_Native_Exitdialog = mFirebaseRemoteConfig.getString("Is_Show_Meet_Only_more_app_Native_Exitdialog");

                    String str_MEET_G_Native_Mainact = mFirebaseRemoteConfig.getString("MEET_G_NATIVE_MAINACT");
                    String str_Is_Show_Meet_G_Native_Mainact = mFirebaseRemoteConfig.getString("Is_Show_Meet_G_Native_Mainact");

                    String str_MEET_G_Native_createacr = mFirebaseRemoteConfig.getString("MEET_G_NATIVE_CREATEACT");
                    String str_Is_Show_Meet_G_Native_createacr = mFirebaseRemoteConfig.getString("Is_Show_Meet_G_Native_Createact");

                    String str_MEET_G_Native_joinact = mFirebaseRemoteConfig.getString("MEET_G_NATIVE_JOINACT");
                    String str_Is_Show_Meet_G_Native_joinact = mFirebaseRemoteConfig.getString("Is_Show_Meet_G_Native_Joinact");

                    String str_Is_Show_Meet_more_app_Native_onFailed = mFirebaseRemoteConfig.getString("Is_Show_Meet_more_app_Native_onFailed");
                    String str_Is_Show_Meet_Only_more_app_Native = mFirebaseRemoteConfig.getString("Is_Show_Meet_Only_more_app_Native");

                    String str_Meet_more_app_url = mFirebaseRemoteConfig.getString("Meet_more_app_url");
                    String str_Meet_more_app_ac_name = mFirebaseRemoteConfig.getString("Meet_more_app_ac_name");

                    String str_Meet_updatenow = mFirebaseRemoteConfig.getString("Meet_updatenow");
                    String str_Meet_playstore_link = mFirebaseRemoteConfig.getString("Meet_playstore_link");
                    String str_MeetSplash_CloseTimer = mFirebaseRemoteConfig.getString("MeetSplash_CloseTimer");
                    String str_Meet_max_ad_content_rating = mFirebaseRemoteConfig.getString("Meet_max_ad_content_rating");

                    String str_Meet_online_splash_appopn = mFirebaseRemoteConfig.getString("Meet_online_splash_appopn");
                    String str_Meet_Splash_appopn_show = mFirebaseRemoteConfig.getString("Meet_Splash_appopn_show");

                    String str_MeetingToken = mFirebaseRemoteConfig.getString("MeetingToken");


                    String str_MeetInter_MaxAdsShow = mFirebaseRemoteConfig.getString("MeetInter_MaxAdsShow");
                    String str_MeetInter_GapbetweentwoInter = mFirebaseRemoteConfig.getString("MeetInter_GapbetweentwoInter");
                    String str_MeetInter_CountDownTimer = mFirebaseRemoteConfig.getString("MeetInter_CountDownTimer");
                    String str_MeetFirstTime = mFirebaseRemoteConfig.getString("MeetFirstTime");


                    // An empty regex matches only the empty string, so a key returning "" keeps
                    // the existing Meet_Glob value and any other text replaces it; every copy
                    // below follows the same rule.
                    if (!str_MEET_G_SPLASH_APPOPENADS.matches(""))
                        Meet_Glob.MEET_G_SPLASH_APPOPENADS = str_MEET_G_SPLASH_APPOPENADS;
                    if (!str_MEET_G_APPOPENADS.matches(""))
                        Meet_Glob.MEET_G_APPOPENADS = str_MEET_G_APPOPENADS;

                    if (!str_MEET_G_INTERSTITIAL.matches(""))
                        Meet_Glob.MEET_G_INTERSTITIAL = str_MEET_G_INTERSTITIAL;

                    if (!str_MEET_G_Native_languageact.matches(""))
                        Meet_Glob.MEET_G_NATIVE_LANGUAGEACT = str_MEET_G_Native_languageact;

                    if (!str_Is_Show_Meet_G_Small_Native_language.matches(""))
                        Meet_Glob.Is_Show_Meet_G_Small_Native_language = str_Is_Show_Meet_G_Small_Native_language;
                    if (!str_Is_Show_Meet_G_Big_Native_language.matches(""))
                        Meet_Glob.Is_Show_Meet_G_Big_Native_language = str_Is_Show_Meet_G_Big_Native_language;

                    if (!str_Is_Show_Meet_more_app_Native_language_onFailed.matches(""))
                        Meet_Glob.Is_Show_Meet_more_app_Native_language_onFailed = str_Is_Show_Meet_more_app_Native_language_onFailed;

                    if (!str_Is_Show_Meet_Only_more_app_Native_Language.matches(""))
                        Meet_Glob.Is_Show_Meet_Only_more_app_Native_Language = str_Is_Show_Meet_Only_more_app_Native_Language;

                    if (!str_MEET_G_Native_ExitDialog.matches(""))
                        Meet_Glob.MEET_G_NATIVE_EXITDIALOG = str_MEET_G_Native_ExitDialog;
                    if (!str_Is_Show_Meet_G_Native_Exitdialog.matches(""))
                        Meet_Glob.Is_Show_Meet_G_Native_ExitDialog = str_Is_Show_Meet_G_Native_Exitdialog;

                    if (!str_Is_Show_Meet_more_app_Native_Exitdialog_onFailed.matches(""))
                        Meet_Glob.Is_Show_Meet_more_app_Native_ExitDialog_onFailed = str_Is_Show_Meet_more_app_Native_Exitdialog_onFailed;

                    if (!str_Is_Show_Meet_Only_more_app_Native_Exitdialog.matches(""))
                        Meet_Glob.Is_Show_Meet_Only_more_app_Native_Exitdialog = str_Is_Show_Meet_Only_more_app_Native_Exitdialog;

                    if (!str_MEET_G_Native_Mainact.matches(""))
                        Meet_Glob.MEET_G_NATIVE_MAINACT = str_MEET_G_Native_Mainact;
                    if (!str_Is_Show_Meet_G_Native_Mainact.matches(""))
                        Meet_Glob.Is_Show_Meet_G_Native_Mainact = str_Is_Show_Meet_G_Native_Mainact;

                    if (!str_MEET_G_Native_createacr.matches(""))
                        Meet_Glob.MEET_G_NATIVE_CREATEACT = str_MEET_G_Native_createacr;
                    if (!str_Is_Show_Meet_G_Native_createacr.matches(""))
                        Meet_Glob.Is_Show_Meet_G_Native_Createact = str_Is_Show_Meet_G_Native_createacr;

                    if (!str_MEET_G_Native_joinact.matches(""))
                        Meet_Glob.MEET_G_NATIVE_JOINACT = str_MEET_G_Native_joinact;
                    if (!str_Is_Show_Meet_G_Native_joinact.matches(""))
                        Meet_Glob.Is_Show_Meet_G_Native_Joinact = str_Is_Show_Meet_G_Native_joinact;

                    if (!str_Is_Show_Meet_more_app_Native_onFailed.matches(""))
                        Meet_Glob.Is_Show_Meet_more_app_Native_onFailed = str_Is_Show_Meet_more_app_Native_onFailed;

                    if (!str_Is_Show_Meet_Only_more_app_Native.matches(""))
                        Meet_Glob.Is_Show_Meet_Only_more_app_Native = str_Is_Show_Meet_Only_more_app_Native;

                    if (!str_Meet_more_app_url.matches(""))
                        Meet_Glob.Meet_more_app_url = str_Meet_more_app_url;
                    if (!str_Meet_more_app_ac_name.matches(""))
                        Meet_Glob.Meet_more_app_ac_name = str_Meet_more_app_ac_name;

                    if (!str_Meet_updatenow.matches(""))
                        Meet_Glob.Meet_updatenow = str_Meet_updatenow;
                    if (!str_Meet_playstore_link.matches(""))
                        Meet_Glob.Meet_playstore_link = str_Meet_playstore_link;
                    if (!str_MeetSplash_CloseTimer.matches(""))
                        Meet_Glob.MeetSplash_CloseTimer = str_MeetSplash_CloseTimer;
                    if (!str_Meet_max_ad_content_rating.matches(""))
                        Meet_Glob.Meet_max_ad_content_rating = str_Meet_max_ad_content_rating;

                    if (!str_Meet_online_splash_appopn.matches(""))
                        Meet_Glob.Meet_online_splash_appopn = str_Meet_online_splash_appopn;
                    if (!str_Meet_Splash_appopn_show.matches(""))
                        Meet_Glob.Meet_Splash_appopn_show = str_Meet_Splash_appopn_show;

                    if (!str_MeetingToken.matches(""))
                        Meet_Glob.MeetingToken = str_MeetingToken;

                    // A non-numeric value such as "5s" keeps that setting's default; the steps
                    // after it still run.
                    try {
                        if (!str_MeetInter_MaxAdsShow.matches(""))
                            Google_inter_ads.MeetInter_MaxAdsShow = Integer.parseInt(str_MeetInter_MaxAdsShow);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (!str_MeetInter_GapbetweentwoInter.matches(""))
                            Google_inter_ads.MeetInter_GapbetweentwoInter = Integer.parseInt(str_MeetInter_GapbetweentwoInter);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (!str_MeetInter_CountDownTimer.matches(""))
                            Google_inter_ads.MeetInter_CountDownTimer = Integer.parseInt(str_MeetInter_CountDownTimer);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // parseBoolean yields true only for "true" in any letter case; any other
                    // non-empty text, such as "yes", sets false.
                    if (!str_MeetFirstTime.matches(""))
                        Google_inter_ads.MeetFirstTime = Boolean.parseBoolean(str_MeetFirstTime);


                    // This must come before Load_moredata: starttime_moreapp replaces
                    // meet_AdsRunnable, after which this counter's runnable could no longer be
                    // removed.
                    stoptime();
                    Load_moredata();

                    // The flag is written once and later calls leave it as it is.
                    if (!Meet_Glob.getInstance().GetBoolean(context, "firsttime_load")) {
                        Meet_Glob.getInstance().SetBoolean(context, "firsttime_load", true);
                    }

                    // The comparison is case-sensitive, so only the exact text "yes" triggers this
                    // branch.
                    if (Meet_Glob.Meet_updatenow.equals("yes")) {
                        // Set whenever the update flag is "yes", even when the checks below keep
                        // the dialog from being shown.
                        SplashOpenAds.MeetAdShowing = true;
                        if (!context.isFinishing()) {
                            // The dialog opens only if the splash open ad has not succeeded and
                            // SplashAct has not navigated away.
                            if (!Meet_Glob.MeetSplash_OpenSucess && !SplashAct.hasNavigated) {
                                openAppUpdateDialog();
                            }
                        }
                    }


                } else {

                    // Stops the counter at once, so the failure time logged next is the tick count
                    // reached so far.
                    stoptime();
                    AnalyticsLogger.log(MainApplication.analytics, "Remote_Ads_Key_data_failed");
                    AnalyticsLogger.log(MainApplication.analytics, "Remote_Ads_Key_data_failedtime" + seconds);

                }
            }

        });
    }

    /*
     *
     * this Method  use to load more app data through api call
     *
     **/

    private static void Load_moredata() {
        // Resets seconds_moreads and takes over the shared runnable slot and the running flag from
        // the fetch counter.
        starttime_moreapp();
        AnalyticsLogger.log(MainApplication.analytics, "Remote_Ads_Keymoreapp_req");
        try {
            // The base URL comes from Meet_Glob.Meet_more_app_url, which may just have been
            // replaced by the remote value; an IllegalArgumentException from client creation is
            // caught here.
            more_interface = APIClient.getClient(Meet_Glob.Meet_more_app_url).create(APIInterface.class);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Null only when no client has ever been created; the counter is then stopped and no
        // request is made.
        if (more_interface == null) {
            stoptime_moreapp();
        } else {
            // Cleared before enqueueing, so entries from an earlier call never mix with this
            // response.
            moreapp_list = new ArrayList<>();
            Call<More_app> call = more_interface.getmore_list(Meet_Glob.Meet_more_app_ac_name);
            call.enqueue(new Callback<More_app>() {
                @Override
                public void onResponse(Call<More_app> call, Response<More_app> response) {
                    // Any HTTP response, including error codes, counts as success for logging and
                    // stops the counter.
                    AnalyticsLogger.log(MainApplication.analytics, "Remote_Ads_Keymoreapp_success");
                    MainApplication.analytics.logEvent("Remote_Ads_Key_moreapp_data_successtime" + seconds_moreads, new Bundle());
                    stoptime_moreapp();
                    // Entries are added only for status 200 with a non-null body holding a
                    // non-null, non-empty list; any other case leaves the list empty.
                    if (response.code() == 200) {
                        More_app rs = response.body();
                        if (rs != null) {
                            List<Moreapp_data> temp_mData = rs.getData();
                            if (temp_mData != null) {
                                if (!temp_mData.isEmpty()) {
                                    moreapp_list.addAll(temp_mData);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<More_app> call, Throwable t) {
                    AnalyticsLogger.log(MainApplication.analytics, "Remote_Ads_Key_moreapp_onFailure");
                    MainApplication.analytics.logEvent("RemoteAdsKeyMoreAppDataOnFailerTime" + seconds_moreads, new Bundle());
                    // Network errors and conversion failures both end here; the list stays empty.
                    call.cancel();
                    stoptime_moreapp();
                }
            });
        }


    }

    /*
     *
     * this Method  OnClick of update dialog button
     *
     **/


    public static void onUpdateButtonClicked(View v) {
        // Matches the View.OnClickListener shape, so it is attached as a method reference in
        // openAppUpdateDialog.
        dismissAndOpenPlayStore(v);
    }


    /*
     *
     * this Method  opens the play store link, or a browser with it if that fails
     *
     **/

    public static void gotoPlayStore() {
        try {
            // The link is used as given; if no Activity can handle the ACTION_VIEW intent,
            // startActivity throws and the catch below tries a browser instead.
            Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(Meet_Glob.Meet_playstore_link));
            context.startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
            String url = Meet_Glob.Meet_playstore_link;
            // Builds a selector intent for the browser category and sets the same link on it; this
            // second attempt is not wrapped in a try.
            Intent i = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        }


    }

    private static void dismissAndOpenPlayStore(View view) {
        // Dismisses first so the dialog is closed before the store or browser Activity starts.
        appUpdateDialog.dismiss();
        gotoPlayStore();
    }


    /*
     *
     * this Method  User when open app update  dialog  when app update required
     *
     **/

    public static void openAppUpdateDialog() {
        // An empty language code leaves the current locale as it is.
        String langcode = MainApplication.langPrefManager.getLanguageDefault();
        if (langcode.length() != 0) {
            setLocale(context, langcode);
        }
        // Created once for each Activity and reused there; a dialog of an earlier, destroyed
        // Activity has no window to show in.
        if (appUpdateDialog == null || appUpdateDialog.getOwnerActivity() != context) {
            appUpdateDialog = new Dialog(context);
            appUpdateDialog.setOwnerActivity(context);
        }
        // Setting the content on every call inflates a fresh layout, so the click listener below
        // is attached to the new button each time.
        appUpdateDialog.setContentView(R.layout.dialog_update);
        appUpdateDialog.getWindow().setGravity(Gravity.CENTER);
        appUpdateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the layout's own background shows.
        appUpdateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be dismissed with back or an outside touch; the only way out is the
        // update button.
        appUpdateDialog.setCancelable(false);
        // Avoids calling show again on a dialog that is already on screen.
        if (appUpdateDialog != null && !appUpdateDialog.isShowing())
            appUpdateDialog.show();
        View btnUpdateApp = appUpdateDialog.findViewById(R.id.btnUpdateApp);
        btnUpdateApp.setOnClickListener(Remote_Ads_Key::onUpdateButtonClicked);
    }


    public static void setLocale(Activity activity, String languageCode) {
        // Changes the process-wide default Locale as well as the Activity's resources, so the
        // dialog's strings come out in that language.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // Applies the locale to the Activity's Resources object, so strings read through it
        // afterwards use the new language.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /*
     *
     * this Method  starts a seconds counter for remote config loading and logs a timeout after 120 sec
     *
     **/


    public static void starttime() {

        // Reset before posting, so each fetch is timed from zero.
        seconds = 0;
        meet_AdsRunnable = new Runnable() {
            @Override
            public void run() {

                // Trace: the first run happens at once and raises seconds to 1, so 120 is reached
                // after 120 increments and the following run logs the timeout and stops.
                if (seconds == 120) {
                    MainApplication.analytics.logEvent("Remote_Remort_120_TIMEOUT" + seconds, new Bundle());
                    stoptime();
                    return;
                } else {
                    // While running is false the runnable still reposts every second but the count
                    // holds still.
                    if (running) {
                        seconds++;
                    }
                }

                meet_AdsHandler.postDelayed(this, 1000);
            }
        };
        // Posted with no delay, so the first tick runs on the next pass of the Handler's Looper.
        meet_AdsHandler.post(meet_AdsRunnable);
    }

    /*
     *
     * this Method  starts a seconds counter for more app data loading and logs a timeout after 120 sec
     *
     **/

    public static void starttime_moreapp() {
        seconds_moreads = 0;

        // Also restarts counting if the fetch counter had cleared the shared flag.
        running = true;
        meet_AdsRunnable = new Runnable() {
            @Override
            public void run() {

                // Same trace as the fetch counter: the timeout is logged on the run after
                // seconds_moreads reaches 120.
                if (seconds_moreads == 120) {
                    MainApplication.analytics.logEvent("Remote_moreApp_DATA_120_TIMEOUT" + seconds_moreads, new Bundle());
                    stoptime_moreapp();
                    return;
                } else {
                    if (running) {
                        seconds_moreads++;
                    }
                }

                meet_AdsHandler.postDelayed(this, 1000);
            }
        };
        meet_AdsHandler.post(meet_AdsRunnable);
    }

    /*
     *
     * this Method  stops the remote config counter
     *
     **/

    public static void stoptime() {

        // Removes only the runnable currently in meet_AdsRunnable; the flag is cleared as well so
        // a tick already running cannot increment.
        if (meet_AdsHandler != null && meet_AdsRunnable != null) {
            running = false;
            meet_AdsHandler.removeCallbacks(meet_AdsRunnable);
        }
    }

    /*
     *
     * this Method  stops the more app data counter
     *
     **/


    public static void stoptime_moreapp() {

        // Uses the same slot and flag as stoptime, so either method stops whichever counter was
        // started last.
        if (meet_AdsHandler != null && meet_AdsRunnable != null) {
            running = false;
            meet_AdsHandler.removeCallbacks(meet_AdsRunnable);
        }
    }

}
