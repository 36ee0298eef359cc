/*
 * Shows a single-column list of twelve languages, marks the one stored in the language
 * preferences, and records the user's pick through the LanguageClick callback for the done and
 * back icons' listeners to act on. On creation it applies the stored language code to the app
 * resources. Only when opened without the "intentCheck" extra and on a first install, it fills a
 * big or small ad slot with either a rotating entry from the remote more-app list or a Google
 * native ad, requesting one if none is ready. Static fields hold the ad views and screen height so
 * the static show and load methods, which take no instance, can reach them; onDestroy clears them
 * only for the instance that set them last.
 */
package com.torlevik.meetingcall.videocall.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torlevik.meetingcall.videocall.AllAds.AllOpenAds.AppOpenAds;
import com.torlevik.meetingcall.videocall.AllAds.Google_inter_ads;
import com.torlevik.meetingcall.videocall.AllAds.Meet_Glob;
import com.torlevik.meetingcall.videocall.AllAds.Remote_Ads_Key;
import com.torlevik.meetingcall.videocall.Language.Lang_Model;
import com.torlevik.meetingcall.videocall.Language.LanguageClick;
import com.torlevik.meetingcall.videocall.MainApplication;
import com.torlevik.meetingcall.videocall.R;
import com.torlevik.meetingcall.videocall.AdViewHierarchyListener;
import com.torlevik.meetingcall.videocall.NavClickListener;
import com.torlevik.meetingcall.videocall.NativeAdLoader;
import com.torlevik.meetingcall.videocall.LanguageAdapter;
import com.torlevik.meetingcall.videocall.AnalyticsLogger;
import com.torlevik.meetingcall.videocall.AdLoadListener;
import com.torlevik.meetingcall.videocall.BaseActivity;
import com.torlevik.meetingcall.videocall.LanguageMoreAppClickListener;

import java.util.ArrayList;
import java.util.Locale;

/**
 * LanguageAct is a selection screen that displays supported languages
 * and handles language switching logic with support for ads.
 */
public class LanguageAct extends BaseActivity implements LanguageClick {

    // Screen height used to size ad media
    public static int screenHeight;

    // UI components
    public static FrameLayout smallNativeFrame, bigNativeFrame;
    /**
     * Assigned only in the ad branch of onCreate, which runs when there is no "intentCheck" extra;
     * every show method dereferences this and adsTextLayout first, so that branch must have run
     * before any of them is called.
     */
    public static TextView spaceText;
    public static LinearLayout adsTextLayout;
    /**
     * Latest created screen; onDestroy compares against it so an older screen's destruction leaves
     * a newer screen's static views in place.
     */
    public static LanguageAct instance;

    // Logic and state
    public final ArrayList<Lang_Model> languageList = new ArrayList<>();
    public LanguageAdapter languageAdapter;
    /**
     * Both start from the stored preference in onCreate and are overwritten by Lang_Select;
     * nothing in this class writes them back to the preferences.
     */
    public String languageName, languageCode;
    public RecyclerView languageRecycler;
    public ImageView doneIcon, backIcon;
    public Space spaceView;
    public RelativeLayout bigNativeLayout, smallNativeLayout;

    /**
     * True when launched with the "intentCheck" extra; it shows the back icon, skips every ad slot
     * and makes back behave normally.
     */
    public boolean isIntentCheck;

    // Shows a big MoreApp banner ad
    public static void showBigMoreAppAd(Activity context, FrameLayout frameLayout) {
        // Hides the ad placeholder text before the frame is filled; both static views must already
        // be set by onCreate.
        adsTextLayout.setVisibility(View.GONE);
        spaceText.setVisibility(View.GONE);

        View view = context.getLayoutInflater().inflate(R.layout.google_native_more_ads, null);

        ImageView iconView = view.findViewById(R.id.appinstall_app_icon);
        TextView headlineView = view.findViewById(R.id.appinstall_headline1);
        TextView bodyView = view.findViewById(R.id.appinstall_body);
        View viewAd = view.findViewById(R.id.view_ad);
        TextView callToActionView = view.findViewById(R.id.appinstall_call_to_action);

        // Clearing first makes a repeated call replace the previous ad instead of stacking a
        // second view in the frame.
        frameLayout.removeAllViews();
        frameLayout.addView(view);

        // The counter advances before it is read and wraps to 0 when it reaches the list size,
        // e.g. with 3 entries a counter of 2 becomes 3 and then 0, and a counter of 0 shows entry
        // 1. The list must be non-empty; onCreate checks its size before calling.
        Meet_Glob.CounterAds++;
        if (Remote_Ads_Key.moreapp_list.size() == Meet_Glob.CounterAds) {
            Meet_Glob.CounterAds = 0;
        }
        int index = Meet_Glob.CounterAds;

        Glide.with(context).load(Remote_Ads_Key.moreapp_list.get(index).getAppIcon()).into(iconView);
        headlineView.setText(Remote_Ads_Key.moreapp_list.get(index).getAppName());
        bodyView.setText(Remote_Ads_Key.moreapp_list.get(index).getAppDescription());
        // The button label is a fixed string, not taken from the list entry.
        callToActionView.setText("Install");

        ImageView mediaView = view.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // Media height is a fifth of the screen height but never below 300 px: 2400 gives 480,
        // while 1280 gives 256 and is raised to 300; a screenHeight still at 0 also yields 300.
        if (screenHeight / 5 > 300) {
            layoutParams.height = screenHeight / 5;
        } else {
            layoutParams.height = 300;
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(layoutParams);

        Glide.with(context).load(Remote_Ads_Key.moreapp_list.get(index).getAppBanner()).into(mediaView);

        // The third argument gives each tapped view its own code; this method uses 4, 5 and 0 and
        // showSmallMoreAppAd uses 1, 2 and 3, so all six differ.
        callToActionView.setOnClickListener(new LanguageMoreAppClickListener(context, index, 4));
        viewAd.setOnClickListener(new LanguageMoreAppClickListener(context, index, 5));
        mediaView.setOnClickListener(new LanguageMoreAppClickListener(context, index, 0));
    }

    // Loads native ad
    public static void loadNativeAd(Activity context, String adId) {
        // A request starts only when no ad is flagged as loaded and none is in progress; the
        // progress flag is set at once, so a second call made before it is cleared does nothing.
        if (!Meet_Glob.AdsIsLoading && !Meet_Glob.Meet_Ads_Progress) {
            Meet_Glob.Meet_Ads_Progress = true;

            FirebaseAnalytics.getInstance(context);
            AdLoader.Builder builder = new AdLoader.Builder(context, adId);

            Bundle extras = new Bundle();
            // Passes the content rating held in Meet_Glob to AdMob as a network extra on this
            // request.
            extras.putString("max_ad_content_rating", Meet_Glob.Meet_max_ad_content_rating);

            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            // This call only starts the load; the loaded ad goes to NativeAdLoader, and load
            // events go to AdLoadListener with code 2.
            builder.forNativeAd(new NativeAdLoader(context))
                    .withAdListener(new AdLoadListener(context, 2))
                    .build()
                    .loadAd(adRequest);
        }
    }

    // Opens a URL
    public static void openUrl(Activity context, String url) {
        // The flag is set before the launch and is not reset here, even when no app can open the
        // URL.
        AppOpenAds.ShowingAd = true;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ex) {
            // Only a missing handler is caught; the trace is printed and the method returns
            // without other feedback.
            ex.printStackTrace();
        }
    }

    // Shows small MoreApp ad view
    public static void showSmallMoreAppAd(Activity context, FrameLayout frameLayout) {
        FirebaseAnalytics.getInstance(context);
        adsTextLayout.setVisibility(View.GONE);
        spaceText.setVisibility(View.GONE);

        // The small layout's views are filled without any media sizing, unlike the big one.
        View view = context.getLayoutInflater().inflate(R.layout.small_native_more_ads, null);

        ImageView iconView = view.findViewById(R.id.appinstall_app_icon);
        TextView headlineView = view.findViewById(R.id.appinstall_headline1);
        TextView bodyView = view.findViewById(R.id.appinstall_body);
        TextView callToActionView = view.findViewById(R.id.appinstall_call_to_action);
        LinearLayout adView = view.findViewById(R.id.adview);

        frameLayout.removeAllViews();
        frameLayout.addView(view);

        // Uses the same shared counter as the big ad, so both ad shapes step through one sequence
        // of entries.
        Meet_Glob.CounterAds++;
        if (Remote_Ads_Key.moreapp_list.size() == Meet_Glob.CounterAds) {
            Meet_Glob.CounterAds = 0;
        }
        int index = Meet_Glob.CounterAds;

        Glide.with(context).load(Remote_Ads_Key.moreapp_list.get(index).getAppIcon()).into(iconView);
        headlineView.setText(Remote_Ads_Key.moreapp_list.get(index).getAppName());
        bodyView.setText(Remote_Ads_Key.moreapp_list.get(index).getAppDescription());

        callToActionView.setOnClickListener(new LanguageMoreAppClickListener(context, index, 1));
        adView.setOnClickListener(new LanguageMoreAppClickListener(context, index, 2));
        iconView.setOnClickListener(new LanguageMoreAppClickListener(context, index, 3));
    }

    // Renders Google Native ad
    public static void showGoogleNativeAd(Activity context, FrameLayout frameLayout) {
        adsTextLayout.setVisibility(View.GONE);
        spaceText.setVisibility(View.GONE);
        NativeAdView adView;
        // The layout follows the big-native flag, not the frame passed in; onCreate passes the big
        // frame exactly when that flag is "yes", so the two agree.
        if (Meet_Glob.Is_Show_Meet_G_Big_Native_language.equals("yes")) {
            adView = (NativeAdView) context.getLayoutInflater().inflate(R.layout.google_native, null);
        } else {
            adView = (NativeAdView) context.getLayoutInflater().inflate(R.layout.small_google_native, null);
        }
        // Must be non-null, since its assets are read below without a check; onCreate calls this
        // only after testing it.
        NativeAd nativeAd = Meet_Glob.unifiedNativeAds;

        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));

        // Only the big layout's media view is sized, with the same fifth-of-screen rule and 300 px
        // floor, and registered with the ad view.
        if (Meet_Glob.Is_Show_Meet_G_Big_Native_language.equals("yes")) {
            MediaView mediaView = adView.findViewById(R.id.ad_media);
            ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
            if (screenHeight / 5 > 300) {
                layoutParams.height = screenHeight / 5;
            } else {
                layoutParams.height = 300;
            }
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mediaView.setLayoutParams(layoutParams);
            mediaView.setOnHierarchyChangeListener(new AdViewHierarchyListener());
            adView.setMediaView(mediaView);
        }

        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));

        // A missing icon is removed from the layout with GONE, while a missing body or call to
        // action below uses INVISIBLE and keeps its space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Binding the ad comes after every asset view is registered and filled, as the Google
        // Mobile Ads SDK expects, and before the view is placed in the frame.
        adView.setNativeAd(nativeAd);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    @Override
    public final void Lang_Select(Lang_Model languageModel) {
        // Only records the pick; the locale, the stored preference and the list's check marks are
        // left unchanged here.
        languageCode = languageModel.getlCode();
        languageName = languageModel.getlName();
    }

    @Override
    public final void onBackPressed() {
        // With the extra, back returns normally; otherwise it opens MainAct with "rating" set to
        // true and finishes this screen. The event is logged in both cases, after navigating.
        if (isIntentCheck) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(this, MainAct.class);
            intent.putExtra("rating", true);
            startActivity(intent);
            finish();
        }
        AnalyticsLogger.logEvent(MainApplication.analytics, "LanguageAct_onBackPress");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_language);

        instance = this;

        // Retrieve data from Intent
        Intent intent = getIntent();
        isIntentCheck = intent.getBooleanExtra("intentCheck", false); // false is a default value

        // View Initialization
        languageRecycler = findViewById(R.id.recycle);
        doneIcon = findViewById(R.id.icDone);
        backIcon = findViewById(R.id.ivBack);

        // Title view
        TextView tvSelectLanguage = findViewById(R.id.select_lang);

        // Firebase Initialization
        FirebaseAnalytics.getInstance(this);

        // Language and Selected Language Setup
        languageCode = MainApplication.langPrefManager.getLanguageDefault();
        // The same preference value is read again into langCode below for the locale step.
        languageName = MainApplication.langPrefManager.getLanguageName();

        String langCode = MainApplication.langPrefManager.getLanguageDefault();

        // An empty stored code skips the step; otherwise the code is made the process default
        // locale and applied to this activity's resources.
        if (langCode.length() != 0) {
            Locale locale = new Locale(langCode);
            Locale.setDefault(locale);
            Resources resources = getResources();
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }

        languageList.clear();

        ArrayList<Lang_Model> tempLanguageList = new ArrayList<>();
        // Each entry holds a display name, a code and a flag drawable; the code is matched against
        // the stored preference with equals, so stored values must equal these strings exactly to
        // be checked.
        tempLanguageList.add(new Lang_Model("English", "en", R.drawable.ic_english));
        tempLanguageList.add(new Lang_Model("हिन्दी", "hi", R.drawable.ic_hindi));
        tempLanguageList.add(new Lang_Model("Español", "sp", R.drawable.ic_spanish));
        tempLanguageList.add(new Lang_Model("عربي", "ar", R.drawable.ic_arabic));
        tempLanguageList.add(new Lang_Model("日本語", "ja", R.drawable.ic_japanese));
        tempLanguageList.add(new Lang_Model("française", "fr", R.drawable.ic_french));
        tempLanguageList.add(new Lang_Model("русский", "ru", R.drawable.ic_russian));
        tempLanguageList.add(new Lang_Model("普通话", "ma", R.drawable.ic_chinese));
        tempLanguageList.add(new Lang_Model("Português", "po", R.drawable.ic_portuguese));
        tempLanguageList.add(new Lang_Model("عربی", "ur", R.drawable.ic_urdu));
        tempLanguageList.add(new Lang_Model("বাঙালি", "be", R.drawable.ic_bengali));
        tempLanguageList.add(new Lang_Model("Deutsch", "ge", R.drawable.ic_german));

        languageList.addAll(tempLanguageList);

        languageAdapter = new LanguageAdapter(this, LanguageAct.this);
        // The adapter gets this same list object, so the check flags set below show up once it is
        // notified.
        languageAdapter.items = languageList;
        languageAdapter.notifyDataSetChanged();

        // A grid with one span lays the items out as a single column.
        languageRecycler.setLayoutManager(new GridLayoutManager(this, 1));
        languageRecycler.setAdapter(languageAdapter);

        // Marks each entry whose code equals the stored one; the codes are distinct, so at most
        // one is checked, and none is when the stored code is empty or unknown.
        for (int i = 0; i < languageList.size(); i++) {
            languageList.get(i).setlanguageCheck(languageCode.equals(languageList.get(i).getlCode()));
        }

        // Needed again because the check flags changed after the adapter was attached.
        languageAdapter.notifyDataSetChanged();

        if (isIntentCheck) {
            backIcon.setVisibility(View.VISIBLE);
        } else {
            backIcon.setVisibility(View.GONE);

            // Ad Views Initialization
            bigNativeLayout = findViewById(R.id.bignative_rel);
            spaceView = findViewById(R.id.space);
            spaceText = findViewById(R.id.tvSpace);
            bigNativeFrame = findViewById(R.id.big_native_frame);

            smallNativeLayout = findViewById(R.id.small_native_layout);
            adsTextLayout = findViewById(R.id.ll_adstext);
            smallNativeFrame = findViewById(R.id.framelayout_small_native);

            // Screen Metrics
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Set only on this path, before any ad is shown, since every show method sizes its
            // media from it.
            screenHeight = displayMetrics.heightPixels;

            // Ad Display Logic
            if (MainApplication.langPrefManager.FirstInstallApp()) {
                // The outer flag picks more-app entries over Google ads; within each, the big slot
                // wins when both size flags are "yes".
                if (Meet_Glob.Is_Show_Meet_Only_more_app_Native_Language.equals("yes")) {
                    if (Meet_Glob.Is_Show_Meet_G_Big_Native_language.equals("yes")) {
                        bigNativeLayout.setVisibility(View.VISIBLE);
                        smallNativeLayout.setVisibility(View.GONE);

                        ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
                        if (screenHeight / 5 > 300) {
                            layoutParams.height = screenHeight / 5;
                        } else {
                            layoutParams.height = 300;
                        }
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        spaceView.setLayoutParams(layoutParams);

                        // An empty more-app list leaves the big slot visible but unfilled, which
                        // keeps get(index) away from an empty list.
                        if (Remote_Ads_Key.moreapp_list.size() > 0) {
                            showBigMoreAppAd(this, bigNativeFrame);
                        }
                    } else if (Meet_Glob.Is_Show_Meet_G_Small_Native_language.equals("yes")) {
                        smallNativeLayout.setVisibility(View.VISIBLE);
                        bigNativeLayout.setVisibility(View.GONE);

                        if (Remote_Ads_Key.moreapp_list.size() > 0) {
                            showSmallMoreAppAd(this, smallNativeFrame);
                        }
                    } else {
                        smallNativeLayout.setVisibility(View.GONE);
                        bigNativeLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (Meet_Glob.Is_Show_Meet_G_Big_Native_language.equals("yes")) {
                        bigNativeLayout.setVisibility(View.VISIBLE);
                        smallNativeLayout.setVisibility(View.GONE);

                        ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
                        if (screenHeight / 5 > 300) {
                            layoutParams.height = screenHeight / 5;
                        } else {
                            layoutParams.height = 300;
                        }
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        spaceView.setLayoutParams(layoutParams);

                        // A cached ad is shown only when it exists and AdsIsLoading is true;
                        // otherwise a request starts unless one is already running, and
                        // loadNativeAd checks both flags again.
                        if (Meet_Glob.unifiedNativeAds != null && Meet_Glob.AdsIsLoading) {
                            showGoogleNativeAd(this, bigNativeFrame);
                        } else if (!Meet_Glob.Meet_Ads_Progress) {
                            loadNativeAd(this, Meet_Glob.MEET_G_NATIVE_LANGUAGEACT);
                        }
                    } else if (Meet_Glob.Is_Show_Meet_G_Small_Native_language.equals("yes")) {
                        smallNativeLayout.setVisibility(View.VISIBLE);
                        bigNativeLayout.setVisibility(View.GONE);

                        if (Meet_Glob.unifiedNativeAds != null && Meet_Glob.AdsIsLoading) {
                            showGoogleNativeAd(this, smallNativeFrame);
                        } else if (!Meet_Glob.Meet_Ads_Progress) {
                            loadNativeAd(this, Meet_Glob.MEET_G_NATIVE_LANGUAGEACT);
                        }
                    } else {
                        smallNativeLayout.setVisibility(View.GONE);
                        bigNativeLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                smallNativeLayout.setVisibility(View.GONE);
                bigNativeLayout.setVisibility(View.GONE);
            }
        }

        // Runs whether or not the "intentCheck" extra was given, gated only by first install and
        // the splash interstitial flag.
        if (MainApplication.langPrefManager.FirstInstallApp() && !Meet_Glob.MeetSplash_Intercall) {
            Google_inter_ads.GoogleIntrestial(this);
        }

        // Setting Click Listeners
        doneIcon.setOnClickListener(new NavClickListener(this, 0));
        backIcon.setOnClickListener(new NavClickListener(this, 1));

        // Logging Analytics Event
        AnalyticsLogger.logEvent(MainApplication.analytics, "LanguageAct_onCreate");
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsLogger.logEvent(MainApplication.analytics, "LanguageAct_onResume");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The static views go with the screen that set them last.
        if (instance == this) {
            instance = null;
            smallNativeFrame = bigNativeFrame = null;
            spaceText = null;
            adsTextLayout = null;
        }
    }
}
