/*
 * Robolectric test that opens the settings screen and clicks each row in turn, checking the
 * activity each click starts. The rows lead to the language screen with intentCheck true, a share
 * chooser whose text ends with the app's Play Store link, a view of that same link, and the
 * privacy-policy URL. The back button finishes the activity.
 */
package com.torlevik.meetingcall.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torlevik.meetingcall.videocall.Activity.LanguageAct;
import com.torlevik.meetingcall.videocall.Activity.SettingAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @After
    public void tearDown() throws Exception {
        AppTestSupport.resetProcess();
    }

    @Test
    public void rowsOpenLanguageShareRateAndPolicy() {
        SettingAct act = Robolectric.buildActivity(SettingAct.class).setup().get();
        ShadowActivity shadow = shadowOf(act);
        String store = "https://play.google.com/store/apps/details?id=" + act.getPackageName();

        act.findViewById(R.id.rl_language).performClick();
        // getNextStartedActivity takes intents off the shadow's queue, so each read after a click
        // gets that click's intent.
        Intent language = shadow.getNextStartedActivity();
        assertEquals(LanguageAct.class.getName(), language.getComponent().getClassName());
        assertTrue(language.getBooleanExtra("intentCheck", false));

        act.findViewById(R.id.rl_share).performClick();
        // The share row starts a chooser; the ACTION_SEND intent itself is the chooser's
        // EXTRA_INTENT.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // store is built from the package name, so it is checked as the end of the shared text
        // rather than matched in full.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));

        act.findViewById(R.id.rl_rate).performClick();
        assertEquals(store, shadow.getNextStartedActivity().getDataString());

        act.findViewById(R.id.rl_policy).performClick();
        assertEquals(act.getString(R.string.privacy_policy_url), shadow.getNextStartedActivity().getDataString());

        act.findViewById(R.id.ivBack).performClick();
        assertTrue(act.isFinishing());
    }
}
