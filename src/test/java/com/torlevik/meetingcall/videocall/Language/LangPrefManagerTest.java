/*
 * Checks the language preference store, reached through one shared instance. A first run reports
 * first install and "en". The three setters then write the "language" preferences file under the
 * keys APP_LANGUAGE, lName and IS_FIRST_INSTALL_APP. Teardown calls AppTestSupport.resetProcess
 * after each test.
 */
package com.torlevik.meetingcall.videocall.Language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlevik.meetingcall.videocall.AppTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LangPrefManagerTest {

    @After
    public void tearDown() throws Exception {
        AppTestSupport.resetProcess();
    }

    @Test
    public void firstRunDefaultsToEnglishThenKeepsTheChosenLanguage() {
        Context context = RuntimeEnvironment.getApplication();
        LangPrefManager manager = LangPrefManager.getInstance(context);
        assertTrue(manager.FirstInstallApp());
        assertEquals("en", manager.getLanguageDefault());

        manager.setLanguage("hi");
        manager.setLanguageName("Hindi");
        manager.setFirstInstallApp(false);

        // The file is read directly rather than through the manager, which shows the values were
        // written to storage and are not only held in memory.
        SharedPreferences saved = context.getSharedPreferences("language", Context.MODE_PRIVATE);
        assertEquals("hi", saved.getString("APP_LANGUAGE", null));
        assertEquals("Hindi", saved.getString("lName", null));
        assertFalse(saved.getBoolean("IS_FIRST_INSTALL_APP", true));
        assertFalse(manager.FirstInstallApp());
    }
}
