/*
 * Android screen where the user enters a name and a meeting id, picks one of two meeting modes and
 * joins. Click handling goes to separate listener objects. The mode tabs and the join button share
 * a one-element array that holds the selected mode string. On create, global string flags decide
 * whether the ad slot shows a rotating more-apps card, loads a native ad, or is hidden, and an
 * interstitial is requested. A public static field exposes the current screen.
 */
package com.torlevik.meetingcall.videocall.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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
import com.torlevik.meetingcall.videocall.AllAds.Remote_Ads_Key;
import com.torlevik.meetingcall.videocall.MainApplication;
import com.torlevik.meetingcall.videocall.R;
import com.torlevik.meetingcall.videocall.JoinNativeAdLoadedListener;
import com.torlevik.meetingcall.videocall.ToolbarClickListener;
import com.torlevik.meetingcall.videocall.TabClickListener;
import com.torlevik.meetingcall.videocall.AnalyticsLogger;
import com.torlevik.meetingcall.videocall.JoinClickListener;
import com.torlevik.meetingcall.videocall.AdLoadListener;
import com.torlevik.meetingcall.videocall.BaseActivity;
import com.torlevik.meetingcall.videocall.JoinMeetMoreAppClickListener;

public class JoinMeet_Act extends BaseActivity {
    public EditText nameEdit;
    public EditText meetIdEdit;
    public RelativeLayout oneOptionLayout;
    public RelativeLayout groupOptionLayout;
    public ImageView backButton;
    public TextView joinButton;
    public ImageView pasteButton;

    public ImageView manIcon;
    public ImageView groupIcon;
    public TextView oneLabel;
    public TextView groupLabel;

    /**
     * Set in both onCreate and onResume, so it refers to the last screen created or resumed;
     * cleared when that screen is destroyed.
     */
    public static JoinMeet_Act instance;
    public FrameLayout adFrame;
    public RelativeLayout moreAppContainer;

    @Override
    public final void onBackPressed() {
        // Default back handling runs first, so the interstitial request and the analytics event
        // happen after the screen has begun to close.
        super.onBackPressed();
        Google_inter_ads.googleinter_show(this, "JoinAct_onBackPress_Inter_ad_google");
        AnalyticsLogger.logEvent(MainApplication.analytics, "JoinAct_onBackPress");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_join_meet);
        instance = this;

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.act_color));

        nameEdit = findViewById(R.id.editName);
        meetIdEdit = findViewById(R.id.edit_meetId);
        backButton = findViewById(R.id.ivBack);
        joinButton = findViewById(R.id.tv_join);
        pasteButton = findViewById(R.id.ic_paste);
        oneOptionLayout = findViewById(R.id.rlOne);
        groupOptionLayout = findViewById(R.id.rlGroup);

        manIcon = findViewById(R.id.icMan);
        groupIcon = findViewById(R.id.icGroup);
        oneLabel = findViewById(R.id.tv_one);
        groupLabel = findViewById(R.id.tv_group);

        // The array needs at least one entry for the default below, and the tab listeners are
        // given indexes 0 and 1 into it.
        String[] options = getResources().getStringArray(R.array.meeting_options);

        // A one-element array gives the tab and join listeners one shared, mutable slot, so a tab
        // click changes what the join listener reads. It starts as the first option.
        String[] selectedMode = new String[]{options[0]};

        // The same listener class serves back (0) and paste (1), and the integer is the only
        // difference between them.
        backButton.setOnClickListener(new ToolbarClickListener(this, 0));
        oneOptionLayout.setOnClickListener(new TabClickListener(this, selectedMode, options, 0));
        groupOptionLayout.setOnClickListener(new TabClickListener(this, selectedMode, options, 1));
        pasteButton.setOnClickListener(new ToolbarClickListener(this, 1));

        joinButton.setOnClickListener(new JoinClickListener(this, selectedMode, options, 1));

        moreAppContainer = findViewById(R.id.add_lay);
        adFrame = findViewById(R.id.frame);

        // Only the exact string "yes" shows the ad area. Any other value hides the container.
        if (Meet_Glob.Is_Show_Meet_G_Native_Joinact.equals("yes")) {
            moreAppContainer.setVisibility(View.VISIBLE);

            // In more-apps mode no native ad is ever loaded. If the list is null or empty, or the
            // screen is finishing, the container stays visible but the frame gets nothing.
            if (Meet_Glob.Is_Show_Meet_Only_more_app_Native.equals("yes")) {
                if (Remote_Ads_Key.moreapp_list != null && Remote_Ads_Key.moreapp_list.size() > 0 && !this.isFinishing()) {
                    showMoreAppAd();
                }
            } else if (Meet_Glob.isConnected(this)) {
                loadNativeAd(adFrame, Meet_Glob.MEET_G_NATIVE_JOINACT);
            }
        } else {
            moreAppContainer.setVisibility(View.GONE);
        }

        Google_inter_ads.googleinter_show(this, "JoinAct_onCreateInter_ad_google");
        AnalyticsLogger.logEvent(MainApplication.analytics, "JoinAct_onCreate");
    }

    public final void showMoreAppAd() {
        View moreAppView = getLayoutInflater().inflate(R.layout.small_native_banner_more_ads, null);
        ImageView appIcon = moreAppView.findViewById(R.id.app_icon);
        TextView appTitle = moreAppView.findViewById(R.id.app_title);
        TextView appDesc = moreAppView.findViewById(R.id.app_des);
        Button installButton = moreAppView.findViewById(R.id.button_action);

        // Any earlier card or ad is removed, so the frame holds just this view.
        adFrame.removeAllViews();
        adFrame.addView(moreAppView);
        // Rotate through the more-apps list, wrapping back to the start
        Meet_Glob.CounterAds++;

        if (Remote_Ads_Key.moreapp_list.size() == Meet_Glob.CounterAds) {
            Meet_Glob.CounterAds = 0;
        }

        int index = Meet_Glob.CounterAds;

        Glide.with(this)
                .load(Remote_Ads_Key.moreapp_list.get(index).getAppIcon())
                .into(appIcon);
        appTitle.setText(Remote_Ads_Key.moreapp_list.get(index).getAppName());
        appDesc.setText(Remote_Ads_Key.moreapp_list.get(index).getAppDescription());
        installButton.setText("Install");

        // The whole card and the install button use the same listener class with the same index.
        // The trailing 0 or 1 tells the two taps apart.
        moreAppView.setOnClickListener(new JoinMeetMoreAppClickListener(this, index, 0));
        installButton.setOnClickListener(new JoinMeetMoreAppClickListener(this, index, 1));
    }

    public final void loadNativeAd(FrameLayout container, String adId) {
        // The loaded native ad is handed to a listener bound to the target container. Load events
        // go to a separate listener created with code 1.
        AdLoader adLoader = new AdLoader.Builder(this, adId).forNativeAd(new JoinNativeAdLoadedListener(this, container)).withAdListener(new AdLoadListener(this, 1)).build();

        Bundle extras = new Bundle();
        // The rating is passed as an AdMob network extra, which caps the content rating of the ads
        // served.
        extras.putString("max_ad_content_rating", Meet_Glob.Meet_max_ad_content_rating);

        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        adLoader.loadAd(adRequest);
    }

    public final void openUrl(Context context, String url) {
        // The flag is set before the launch attempt and is not reset if no activity can open the
        // URL.
        AppOpenAds.ShowingAd = true;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reassigning here makes the field point to the screen in front when more than one
        // instance exists.
        instance = this;
        AnalyticsLogger.logEvent(MainApplication.analytics, "JoinAct_onResume");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points to this screen, so destroying an older
        // screen leaves a newer one's reference intact.
        if (instance == this) {
            instance = null;
        }
    }
}
