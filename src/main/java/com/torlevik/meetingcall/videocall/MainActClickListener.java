/*
 * Routes clicks from the main screen's dialogs and buttons to one of several behaviours chosen by
 * the code fixed at construction. The branches dismiss permission and exit dialogs, open the
 * system settings page for the app, request permissions, record a star rating, start the meeting
 * screen in group or single mode, or open the settings screen. All state it touches lives on the
 * shared MainAct instance, static dialogs on MainAct, and static fields on the ad classes.
 */
package com.torlevik.meetingcall.videocall;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import com.torlevik.meetingcall.videocall.Activity.MainAct;
import com.torlevik.meetingcall.videocall.Activity.SettingAct;
import com.torlevik.meetingcall.videocall.AllAds.AllOpenAds.AppOpenAds;
import com.torlevik.meetingcall.videocall.AllAds.AllOpenAds.SplashOpenAds;
import com.torlevik.meetingcall.videocall.AllAds.Meet_Glob;

public final class MainActClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; codes 0 to 16 have their own cases and every other value
     * falls into the camera prompt branch.
     */
    public final int action;
    public final MainAct activity;

    public MainActClickListener(MainAct act, int action) {
        this.action = action;
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.cameraSettingDialog.dismiss();
                // Set before the app is left for the settings page; case 7 below sets it back to
                // false.
                AppOpenAds.ShowingAd = true;
                // Opens this app's details page in system settings; the result returns to the
                // activity with request code 102, while the mic variant below uses 103.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
                this.activity.startActivityForResult(intent, 102);
                return;
            case 1:
                this.activity.cameraSettingDialog.dismiss();
                return;
            case 2:
                // Unlike the instance dialogs used by the other cases, this mic prompt and the
                // camera prompt in the default branch are static fields on MainAct.
                MainAct.micDialog.dismiss();
                if (this.activity.isRecordAudioGranted()) {
                    return;
                }
                this.activity.requestMicPermission();
                return;
            case 3:
                this.activity.micSettingDialog.dismiss();
                AppOpenAds.ShowingAd = true;
                Intent intent2 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent2.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
                this.activity.startActivityForResult(intent2, 103);
                return;
            case 4:
                this.activity.micSettingDialog.dismiss();
                return;
            case 5:
                this.activity.bigExitDialog.dismiss();
                // Clears the cached splash open ad before finishAffinity closes this activity and
                // the ones below it in the task.
                SplashOpenAds.appOpenAd = null;
                this.activity.finishAffinity();
                return;
            case 6:
                this.activity.exitDialog.dismiss();
                SplashOpenAds.appOpenAd = null;
                this.activity.finishAffinity();
                // After finishing, a runnable built from this listener with code 11 is posted to
                // the current thread's looper to run 500 ms later.
                new Handler().postDelayed(new DelayedRunnable(this, 11), 500L);
                return;
            case 7:
                this.activity.exitDialog.dismiss();
                AppOpenAds.ShowingAd = false;
                return;
            case 8:
                this.activity.exitDialog.dismiss();
                // Shows the rating_success string as a toast, then opens this package's Play Store
                // listing through a web URL.
                UiUtils.showToast(this.activity, this.activity.getResources().getString(R.string.rating_success));
                String packageName = this.activity.getPackageName();
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                AppOpenAds.ShowingAd = true;
                return;
            case 9:
                // Star cases 9 to 13 follow one pattern: resetStars first, then the first N stars
                // are marked selected and N is saved as a string under the key "star"; for example
                // code 11 lights star1 to star3 and stores "3".
                this.activity.resetStars();
                this.activity.star1.setImageResource(R.drawable.ic_star_select);
                Meet_Glob.getInstance().Setstring(this.activity, "star", "1");
                return;
            case 10:
                this.activity.resetStars();
                this.activity.star1.setImageResource(R.drawable.ic_star_select);
                this.activity.star2.setImageResource(R.drawable.ic_star_select);
                Meet_Glob.getInstance().Setstring(this.activity, "star", "2");
                return;
            case 11:
                this.activity.resetStars();
                this.activity.star1.setImageResource(R.drawable.ic_star_select);
                this.activity.star2.setImageResource(R.drawable.ic_star_select);
                this.activity.star3.setImageResource(R.drawable.ic_star_select);
                Meet_Glob.getInstance().Setstring(this.activity, "star", "3");
                return;
            case 12:
                this.activity.resetStars();
                this.activity.star1.setImageResource(R.drawable.ic_star_select);
                this.activity.star2.setImageResource(R.drawable.ic_star_select);
                this.activity.star3.setImageResource(R.drawable.ic_star_select);
                this.activity.star4.setImageResource(R.drawable.ic_star_select);
                Meet_Glob.getInstance().Setstring(this.activity, "star", "4");
                return;
            case 13:
                this.activity.resetStars();
                this.activity.star1.setImageResource(R.drawable.ic_star_select);
                this.activity.star2.setImageResource(R.drawable.ic_star_select);
                this.activity.star3.setImageResource(R.drawable.ic_star_select);
                this.activity.star4.setImageResource(R.drawable.ic_star_select);
                this.activity.star5.setImageResource(R.drawable.ic_star_select);
                Meet_Glob.getInstance().Setstring(this.activity, "star", "5");
                return;
            case 14:
                // The mode flag must be set before navigateToMeet, which receives the same
                // activity; code 14 sets it to true, code 15 to false.
                this.activity.isGroupCallMode = true;
                MainAct.navigateToMeet(this.activity);
                return;
            case 15:
                this.activity.isGroupCallMode = false;
                MainAct.navigateToMeet(this.activity);
                return;
            case 16:
                this.activity.startActivity(new Intent(this.activity, SettingAct.class));
                return;
            // Any other code, negatives included, dismisses the camera prompt. CAMERA is requested
            // only when it is not granted yet.
            default:
                MainAct.cameraDialog.dismiss();
                if (PermissionCompat.checkSelfPermission(this.activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                this.activity.requestCameraPermission();
                return;
        }
    }
}
