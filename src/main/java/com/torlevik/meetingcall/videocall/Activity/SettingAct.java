/*
 * Shows the settings screen: it colours the status bar, shows the stored language name and the app
 * version, and binds the back, language, share, rate and policy rows to SettingClickListener
 * instances that differ by an integer code from 0 to 4.
 */
package com.torlevik.meetingcall.videocall.Activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevik.meetingcall.videocall.MainApplication;
import com.torlevik.meetingcall.videocall.R;
import com.torlevik.meetingcall.videocall.AnalyticsLogger;
import com.torlevik.meetingcall.videocall.BaseActivity;
import com.torlevik.meetingcall.videocall.SettingClickListener;

public class SettingAct extends BaseActivity {
    public TextView languageText, versionText;
    public RelativeLayout languageRow, shareRow, rateRow, policyRow;
    public ImageView backIcon;

    @Override
    public void onBackPressed() {
        // super runs first, so the screen is already finishing when the event is logged.
        super.onBackPressed();
        AnalyticsLogger.logEvent(MainApplication.analytics, "SettingAct_onBackPress");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting);

        Window window = this.getWindow();
        // This flag is needed for setStatusBarColor on the next line to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.act_color));

        languageRow = findViewById(R.id.rl_language);
        shareRow = findViewById(R.id.rl_share);
        rateRow = findViewById(R.id.rl_rate);
        policyRow = findViewById(R.id.rl_policy);
        versionText = findViewById(R.id.version_txt);
        backIcon = findViewById(R.id.ivBack);
        languageText = findViewById(R.id.tvLang);

        String name = MainApplication.langPrefManager.getLanguageName();
        languageText.setText(name);

        // If the package lookup fails, the label shows N/A rather than leaving the screen without
        // a value.
        String currentVersion;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            currentVersion = "N/A";
        }

        String appName = getResources().getString(R.string.settingss_v);
        // Produces the label and the version joined by a colon with no space, e.g. a label of
        // Version and versionName 1.2 give Version:1.2.
        versionText.setText(appName + ":" + currentVersion);

        backIcon.setOnClickListener(new SettingClickListener(this, 0));
        languageRow.setOnClickListener(new SettingClickListener(this, 1));
        shareRow.setOnClickListener(new SettingClickListener(this, 2));
        rateRow.setOnClickListener(new SettingClickListener(this, 3));
        policyRow.setOnClickListener(new SettingClickListener(this, 4));

        AnalyticsLogger.logEvent(MainApplication.analytics, "SettingAct_onCreate");

    }
}
