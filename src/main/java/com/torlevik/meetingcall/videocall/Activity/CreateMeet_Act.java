/*
 * Sets up the create-meeting screen. It applies the saved language, colours the status bar, binds
 * the name field, the one-to-one and group option rows, and the start and back buttons. Remote
 * flags decide whether the ad slot shows a rotating promoted-app card, a native ad, or nothing.
 * Option and start clicks share a one-element array holding the chosen option's name, seeded with
 * the first meeting_options entry, and the last saved name is prefilled from the "MyPrefs"
 * preferences. An interstitial request and an analytics event fire on create and on back.
 */
package com.torlevik.meetingcall.videocall.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.torlevik.meetingcall.videocall.AllAds.AllOpenAds.AppOpenAds;
import com.torlevik.meetingcall.videocall.AllAds.Google_inter_ads;
import com.torlevik.meetingcall.videocall.AllAds.Meet_Glob;
import com.torlevik.meetingcall.videocall.AllAds.MoreDataGet.Moreapp_data;
import com.torlevik.meetingcall.videocall.AllAds.Remote_Ads_Key;
import com.torlevik.meetingcall.videocall.AnalyticsLogger;
import com.torlevik.meetingcall.videocall.AdLoadListener;
import com.torlevik.meetingcall.videocall.BackClickListener;
import com.torlevik.meetingcall.videocall.BaseActivity;
import com.torlevik.meetingcall.videocall.JoinClickListener;
import com.torlevik.meetingcall.videocall.MainApplication;
import com.torlevik.meetingcall.videocall.MoreAppClickListener;
import com.torlevik.meetingcall.videocall.CreateNativeAdLoadedListener;
import com.torlevik.meetingcall.videocall.OptionClickListener;
import com.torlevik.meetingcall.videocall.R;

import java.util.List;
import java.util.Locale;

public class CreateMeet_Act extends BaseActivity {
    /**
     * Static reference to the latest instance, reassigned in both onCreate and onResume; nothing
     * in this class clears it.
     */
    public static CreateMeet_Act instance = null;
    public TextView startButton;
    public EditText nameEditText;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public ImageView backButton;
    public RelativeLayout oneLayout,groupLayout;
    public ImageView manIcon,groupIcon;
    public TextView oneText,groupText;
    /**
     * Reset to 0 in onCreate, which matches the first meeting_options entry that selectedItemName
     * is seeded with.
     */
    public int selectedOption = 0;

    /**
     * Replaces the process default Locale and this activity's resource configuration, so strings
     * resolved after the call use the given language; both callers skip it for an empty code.
     */
    public static void setAppLanguage(Activity activity, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public FrameLayout adContainer;
    public RelativeLayout addLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_create_meet);

        instance = this;

        // An empty stored code means no language was chosen, so the system locale stays in effect.
        String selectedLang = MainApplication.langPrefManager.getLanguageDefault();
        if (selectedLang.length() != 0) {
            setAppLanguage(this, selectedLang);
        }


        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.act_color));

        startButton = findViewById(R.id.tv_start);
        nameEditText = findViewById(R.id.editName);
        backButton = findViewById(R.id.ivBack);
        oneLayout = findViewById(R.id.rlOne);
        groupLayout = findViewById(R.id.rlGroup);

        manIcon = findViewById(R.id.icMan);
        groupIcon = findViewById(R.id.icGroup);

        oneText = findViewById(R.id.tv_one);
        groupText = findViewById(R.id.tv_group);

        addLayout = findViewById(R.id.add_lay);
        adContainer = findViewById(R.id.frame);

        // The slot depends on two remote switches compared exactly with "yes": the first hides the
        // whole ad area unless it matches, and the second chooses between the promoted-app card
        // and a native ad, which is requested only when a connection is present.
        String localNative = Meet_Glob.Is_Show_Meet_G_Native_Createact;

        if (localNative.equals("yes")) {
            addLayout.setVisibility(View.VISIBLE);
            String AllMoreApp = (Meet_Glob.Is_Show_Meet_Only_more_app_Native);
            if (AllMoreApp.equals("yes")) {
                List<Moreapp_data> moreappList = Remote_Ads_Key.moreapp_list;
                // The card is skipped when the promoted-app list is missing or empty, or when the
                // activity is finishing, which leaves the ad area visible but empty.
                if (moreappList != null && moreappList.size() > 0 && !this.isFinishing()) {
                    showMoreAppsBanner();
                }
            } else if (Meet_Glob.isConnected(this)) {
                loadNativeAd(adContainer, Meet_Glob.MEET_G_NATIVE_CREATEACT);
            }
        }else{
            addLayout.setVisibility(View.GONE);
        }

        // A one-element array is used instead of a plain String so one mutable slot can be handed
        // to every click listener; a write to index 0 by any of them is seen by the others.
        final String[] selectedItemName = {""};

        // The array must hold at least one entry, because index 0 is read unconditionally.
        String[] meetingOption = getResources().getStringArray(R.array.meeting_options);
        selectedItemName[0] = meetingOption[0];

        selectedOption=0;

        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // A non-empty saved "name" is put into the field; the editor opened above is kept in a
        // field for later writes.
        String savedName = prefs.getString("name", "");
        if (!savedName.isEmpty()) {
            nameEditText.setText(savedName);
        }

        // The last argument tells each listener which option it stands for: 0 for the one-to-one
        // row and 1 for the group row.
        oneLayout.setOnClickListener(new OptionClickListener(this, selectedItemName, meetingOption,0));
        groupLayout.setOnClickListener(new OptionClickListener(this, selectedItemName, meetingOption,1));
        startButton.setOnClickListener(new JoinClickListener(this, selectedItemName, meetingOption,0));
        backButton.setOnClickListener(new BackClickListener(this,1));


        Google_inter_ads.googleinter_show(this, "CreateAct_onCreate_Inter_google");

        AnalyticsLogger.logEvent(MainApplication.analytics,"CreateAct_onCreate");

    }

    @Override
    public final void onResume() {
        super.onResume();

        String selectedLang = MainApplication.langPrefManager.getLanguageDefault();
        if (selectedLang.length() != 0) {
            setAppLanguage(this, selectedLang);
        }

        instance = this;

        AnalyticsLogger.logEvent(MainApplication.analytics,"CreateAct_onResume");

    }

    /**
     * Shows one promoted app per call and steps through Remote_Ads_Key.moreapp_list using the
     * shared counter Meet_Glob.CounterAds; any view already in adContainer is replaced.
     */
    public final void showMoreAppsBanner() {
        View layout = getLayoutInflater().inflate(R.layout.small_native_banner_more_ads, null);
        ImageView appIcon = layout.findViewById(R.id.app_icon);
        TextView appTitle = layout.findViewById(R.id.app_title);
        TextView appDesc = layout.findViewById(R.id.app_des);
        Button installButton = layout.findViewById(R.id.button_action);

        // Remove existing ad view
        adContainer.removeAllViews();
        adContainer.addView(layout);

        // Increment ad counter and reset if needed
        Meet_Glob.CounterAds++;
        // The counter is advanced before it is read, so with a list of 3 and the counter at 0 the
        // card shows index 1; from 2 it becomes 3, equals the size and wraps to 0.
        if (Remote_Ads_Key.moreapp_list.size() == Meet_Glob.CounterAds) {
            Meet_Glob.CounterAds = 0;
        }

        int index = Meet_Glob.CounterAds;

        // Load app details
        Glide.with(this).load(Remote_Ads_Key.moreapp_list.get(index).getAppIcon()).into(appIcon);
        appTitle.setText(Remote_Ads_Key.moreapp_list.get(index).getAppName());
        appDesc.setText(Remote_Ads_Key.moreapp_list.get(index).getAppDescription());
        installButton.setText("Install");

        // Click listeners
        layout.setOnClickListener(new MoreAppClickListener(this, index, 0));
        // The third argument separates a tap on the whole card (0) from a tap on the install
        // button (1); both carry the shown index.
        installButton.setOnClickListener(new MoreAppClickListener(this, index, 1));
    }

    /**
     * Builds an AdMob native-ad request for the given unit; a loaded ad goes to
     * CreateNativeAdLoadedListener together with the container to fill, and load events go to
     * AdLoadListener.
     */
    public final void loadNativeAd(FrameLayout adContainer, String unit_id) {
        AdLoader adLoader = new AdLoader.Builder(this, unit_id)
                .forNativeAd(new CreateNativeAdLoadedListener(this, adContainer))
                .withAdListener(new AdLoadListener(this, 0))
                .build();

        Bundle extras = new Bundle();
        // The remote content-rating value is passed to the AdMob adapter as the
        // max_ad_content_rating network extra, which limits the rating of ads that may be served.
        extras.putString("max_ad_content_rating", Meet_Glob.Meet_max_ad_content_rating);

        adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
    }

    public final void openUrl(Context context, String url) {
        // The flag is set before the external viewer is started, even if no app can handle the
        // URL; in that case the exception is only printed and nothing opens.
        AppOpenAds.ShowingAd = true;
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // The default back handling runs first, and the interstitial request and analytics event
        // follow it.
        super.onBackPressed();

        Google_inter_ads.googleinter_show(this, "CreateAct_onBackPress_Inter_google");

        AnalyticsLogger.logEvent(MainApplication.analytics,"CreateAct_onBackPress");

    }
}
