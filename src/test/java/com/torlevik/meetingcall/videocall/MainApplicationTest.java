/*
 * Checks what starting the application does. It registers itself as the instance and creates
 * analytics. It turns on messaging auto-init, sets audio router state 3 and communication audio
 * mode, and caches the HTTP client in a directory named cache_an. The test then saves "fr", resets
 * the process and runs onCreate again. This proves the saved language reaches both the application
 * resources and a newly created activity.
 */
package com.torlevik.meetingcall.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @After
    public void tearDown() throws Exception {
        AppTestSupport.resetProcess();
    }

    @Test
    public void processStartSetsUpServicesAndAppliesTheSavedLanguage() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MainApplication.getInstance());
        assertNotNull(MainApplication.analytics);
        assertTrue(app.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("auto_init", false));
        assertEquals(3, RtcEnvironment.audioRouter.state);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getMode());
        assertEquals("cache_an", HttpRequestExecutor.client.cache().directory().getName());

        // The next start of the process applies the language saved before it.
        app.getSharedPreferences("language", Context.MODE_PRIVATE).edit().putString("APP_LANGUAGE", "fr").commit();
        // The reset comes before the second onCreate so that the second start runs after the state
        // left by the first one has been reset.
        AppTestSupport.resetProcess();
        app.onCreate();
        assertEquals("fr", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // A plain Activity is used, which shows the locale holds for an activity that does nothing
        // about language itself.
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
