/*
 * Handles both language-screen toolbar taps through one kind switch. The done path writes three
 * preferences to MainApplication.langPrefManager and switches the locale through LocaleManager
 * when an instance exists. It then finishes this screen, first starting MainAct when isIntentCheck
 * is false.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Intent;
import android.view.View;

import com.torlevik.meetingcall.videocall.Activity.LanguageAct;
import com.torlevik.meetingcall.videocall.Activity.MainAct;

import java.util.Locale;

/**
 * The language screen's toolbar. 0 done: saves the picked language, applies it to the app, and
 * goes on (first run: to MainAct; opened from settings: back). 1 back: leaves without saving.
 */
public final class NavClickListener implements View.OnClickListener {
    public final LanguageAct activity;
    public final int kind;

    public NavClickListener(LanguageAct activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                MainApplication.langPrefManager.setLanguage(activity.languageCode);
                MainApplication.langPrefManager.setLanguageName(activity.languageName);
                // Marking the first install as done is saved together with the language, in the
                // same tap.
                MainApplication.langPrefManager.setFirstInstallApp(false);
                // With no LocaleManager instance the choice is only saved, not applied right away.
                if (LocaleManager.instance != null) {
                    LocaleManager.instance.setLocale(activity, new Locale(activity.languageCode));
                }
                // Both branches call finish, so this screen does not stay on the back stack after
                // done.
                if (activity.isIntentCheck) {
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, MainAct.class);
                    intent.putExtra("rating", true);
                    activity.startActivity(intent);
                    activity.finish();
                }
                return;
            // Any kind other than 0 acts like the back button and writes no preferences.
            default:
                activity.onBackPressed();
        }
    }
}
