/*
 * Drives the language picker screen under Robolectric. open builds it with the intentCheck extra,
 * which is true when the screen is reached from settings. pick lays out the list so that rows
 * exist and clicks one. Done must save the choice, clear the first-install flag, switch the app
 * locale and start the main screen with rating true. Back from settings must finish without
 * saving, so the default "en" stays.
 */
package com.torlevik.meetingcall.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevik.meetingcall.videocall.Activity.LanguageAct;
import com.torlevik.meetingcall.videocall.Activity.MainAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageScreenTest {

    @After
    public void tearDown() throws Exception {
        AppTestSupport.resetProcess();
    }

    private static LanguageAct open(boolean fromSettings) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageAct.class).putExtra("intentCheck", fromSettings);
        LanguageAct act = Robolectric.buildActivity(LanguageAct.class, intent).setup().get();
        // Idling runs work posted during setup before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    private static void pick(LanguageAct act, int position) {
        RecyclerView list = act.findViewById(R.id.recycle);
        // A RecyclerView creates view holders only during layout. Measuring and laying it out in a
        // 4000-pixel-tall frame binds the wanted positions, so findViewHolderForAdapterPosition
        // does not return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void pickingALanguageSavesAndAppliesItThenGoesToTheMainScreen() {
        LanguageAct act = open(false);
        // The assertions below expect position 5 to be the row that saves code "fr" with the name
        // "française".
        pick(act, 5);
        act.findViewById(R.id.icDone).performClick();

        Context app = RuntimeEnvironment.getApplication();
        assertEquals("fr", MainApplication.langPrefManager.getLanguageDefault());
        assertEquals("française", MainApplication.langPrefManager.getLanguageName());
        assertFalse(MainApplication.langPrefManager.FirstInstallApp());
        assertEquals("fr", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("rating", false));
    }

    @Test
    public void backFromSettingsLeavesWithoutSaving() {
        LanguageAct act = open(true);
        pick(act, 1);
        act.findViewById(R.id.ivBack).performClick();

        // The unchanged "en" shows that a picked row alone saves nothing until Done is pressed.
        assertEquals("en", MainApplication.langPrefManager.getLanguageDefault());
        assertTrue(act.isFinishing());
    }
}
