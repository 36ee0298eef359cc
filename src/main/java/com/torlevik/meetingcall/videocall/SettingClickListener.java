/*
 * One listener class serves every row of the settings screen; the row index given at construction
 * picks the action in onClick. Before the share chooser and before any link is opened, it sets the
 * shared AppOpenAds.ShowingAd flag to true. The store link is built from the app's own package
 * name on each click.
 */
package com.torlevik.meetingcall.videocall;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torlevik.meetingcall.videocall.Activity.LanguageAct;
import com.torlevik.meetingcall.videocall.Activity.SettingAct;
import com.torlevik.meetingcall.videocall.AllAds.AllOpenAds.AppOpenAds;

/**
 * The rows of the settings screen: 0 back, 1 language (LanguageAct opened from here), 2 share the
 * app, 3 rate it on the store, 4 the privacy policy.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final SettingAct activity;
    public final int row;

    public SettingClickListener(SettingAct activity, int row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        String storeLink = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // Any row number above 3, not only 4, falls through to default and opens the privacy
        // policy.
        switch (row) {
            case 0:
                activity.onBackPressed();
                return;
            case 1: {
                Intent intent = new Intent(activity, LanguageAct.class);
                intent.putExtra("intentCheck", true);
                activity.startActivity(intent);
                return;
            }
            case 2: {
                AppOpenAds.ShowingAd = true;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                // The shared text is the share message, a blank line, then the store link.
                share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_msg) + "\n \n" + storeLink);
                activity.startActivity(Intent.createChooser(share, activity.getString(R.string.app_name)));
                return;
            }
            case 3:
                open(storeLink);
                return;
            default:
                open(activity.getString(R.string.privacy_policy_url));
        }
    }

    private void open(String url) {
        AppOpenAds.ShowingAd = true;
        try {
            // A link no installed app can handle throws ActivityNotFoundException. It is caught
            // and only printed, so the click does nothing visible, and ShowingAd stays true.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
