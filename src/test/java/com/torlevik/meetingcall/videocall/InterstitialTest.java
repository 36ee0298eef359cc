/*
 * Checks interstitial pacing on the create screen. AdFill.fill is set, and each show is counted by
 * the "CreateAct_onCreate_Inter_google" events in MainApplication.analytics. Advancing the main
 * looper's clock by 30 seconds moves past the gap between shows, and the count stops at the
 * maximum of 3. tearDown resets the process statics, AdFill.fill among them.
 */
package com.torlevik.meetingcall.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.AdFill;
import com.torlevik.meetingcall.videocall.Activity.CreateMeet_Act;
import com.torlevik.meetingcall.videocall.AllAds.Google_inter_ads;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @After
    public void tearDown() throws Exception {
        AppTestSupport.resetProcess();
    }

    private static int shows() {
        return Collections.frequency(MainApplication.analytics.events, "CreateAct_onCreate_Inter_google");
    }

    private static void openCreateScreen() {
        Robolectric.buildActivity(CreateMeet_Act.class).setup();
        // Two seconds of looper time let each opening finish loading or showing its ad before the
        // count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void interstitialKeepsTheGapBetweenShowsAndTheMaximum() {
        AdFill.fill = true;
        assertEquals(30, Google_inter_ads.MeetInter_GapbetweentwoInter);
        assertEquals(3, Google_inter_ads.MeetInter_MaxAdsShow);

        // The first opening only preloads the ad, so the first show is counted on the second
        // opening.
        openCreateScreen(); // preloads
        openCreateScreen();
        assertEquals(1, shows());
        assertFalse(Google_inter_ads.interads_isShowing);
        openCreateScreen(); // within the gap
        assertEquals(1, shows());

        // After the 30 second gap, the next opening shows again, giving 2 and then 3 shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        openCreateScreen();
        assertEquals(2, shows());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        openCreateScreen();
        assertEquals(3, shows());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The fourth attempt is past the gap, but 3 shows is the maximum, so the count stays at 3.
        openCreateScreen(); // the maximum is reached
        assertEquals(3, shows());
    }
}
