/*
 * Lazily created singleton around the private "language" SharedPreferences file. It holds a
 * language code and name, a first-install flag and an int under backDialog. The getters fall back
 * to "en", "english", true and 1 when nothing is stored. One Editor is made in the constructor and
 * reused, and each setter puts one value and commits it synchronously on the calling thread.
 */
package com.torlevik.meetingcall.videocall.Language;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class LangPrefManager {
    private static final String LANGUAGE = "APP_LANGUAGE";
    private static final String L_NAME ="lName";
    private static final String FIRST_INSTALL_APP = "IS_FIRST_INSTALL_APP";
    String BACK_DIALOG = "backDialog";

    private static LangPrefManager langPrefManager;
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor L_Editor;


    private LangPrefManager(Context context) {
        preferences = context.getSharedPreferences("language", Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = preferences.edit();
        L_Editor = editor;
    }

    /**
     * This is not synchronized. Only the Context from the first call is used to open the
     * preferences, and later Context arguments are ignored.
     */
    public static LangPrefManager getInstance(Context context) {
        if (langPrefManager == null)
            langPrefManager = new LangPrefManager(context);
        return langPrefManager;
    }
    public boolean FirstInstallApp() {
        return preferences.getBoolean(FIRST_INSTALL_APP, true);
    }
    public int getBackInt() {
        return preferences.getInt(BACK_DIALOG, 1);
    }

    //Fetch data
    public String getLanguageDefault() {
        return preferences.getString(LANGUAGE, "en");
    }

    //Fetch data
    public String getLanguageName() {
        return preferences.getString(L_NAME, "english");
    }


    public void putBackInt(int position) {
        L_Editor.putInt(BACK_DIALOG, position);
        L_Editor.commit();
    }

    //Put data
    public void setFirstInstallApp(boolean first) {
        L_Editor.putBoolean(FIRST_INSTALL_APP, first);
        L_Editor.commit();
    }


    //Put data
    public void setLanguage(String language) {
        L_Editor.putString(LANGUAGE, language);
        L_Editor.commit();
    }


    //Put data
    public void setLanguageName(String lName) {
        L_Editor.putString(L_NAME, lName);
        L_Editor.commit();
    }
}
