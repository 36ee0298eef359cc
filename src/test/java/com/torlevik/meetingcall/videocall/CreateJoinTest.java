/*
 * Robolectric tests of the create and join screens against a LocalMeetingServer. setUp points
 * MediaFactory at the local server with secure turned off, and sets the meeting token the screens
 * pass on. tearDown restores those values, stops the server and resets process-wide statics, so
 * the next test starts as in a new process. Each test clicks through a screen, runs the main
 * looper until an activity is started, and checks the intent extras and the rooms on the server.
 */
package com.torlevik.meetingcall.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.torlevik.meetingcall.videocall.Activity.CreateMeet_Act;
import com.torlevik.meetingcall.videocall.Activity.GroupCall_Act;
import com.torlevik.meetingcall.videocall.Activity.JoinMeet_Act;
import com.torlevik.meetingcall.videocall.Activity.OneCallAct;
import com.torlevik.meetingcall.videocall.AllAds.Meet_Glob;

import java.time.Duration;

import meetingserver.LocalMeetingServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateJoinTest {
    private LocalMeetingServer server;
    private String savedHost;
    private boolean savedSecure;

    @Before
    public void setUp() throws Exception {
        // Loads AppTestSupport first, so its static initializer records the ad settings before
        // this method sets Meet_Glob.MeetingToken; resetProcess later restores those recorded
        // values.
        AppTestSupport.keepDefaults();
        server = new LocalMeetingServer();
        server.start();
        // Saved because these statics outlive the test; tearDown puts them back.
        savedHost = MediaFactory.apiHost;
        savedSecure = MediaFactory.secure;
        MediaFactory.apiHost = server.apiHost();
        // Turned off, since the local server is reached through the apiHost it reports.
        MediaFactory.secure = false;
        Meet_Glob.MeetingToken = "local-token";
    }

    @After
    public void tearDown() throws Exception {
        MediaFactory.apiHost = savedHost;
        MediaFactory.secure = savedSecure;
        // The server stops before the process reset, so no request from this test runs into the
        // next test's state.
        server.stop();
        AppTestSupport.resetProcess();
    }

    /**
     * Runs the main looper in 10 ms steps for up to 500 rounds, polling for a started activity
     * each round. The one-element array lets the lambda keep the first non-null intent it finds.
     */
    private static Intent awaitStart(ShadowActivity shadow) throws Exception {
        final Intent[] started = new Intent[1];
        AppTestSupport.runUntil(() -> (started[0] = shadow.getNextStartedActivity()) != null, Duration.ofMillis(10), 500);
        return started[0];
    }

    @Test
    public void startCreatesAMeetingAndOpensTheGroupCallAsItsCreator() throws Exception {
        // The name saved in MyPrefs must be filled into the name field when the screen is set up.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("name", "Ada").commit();
        CreateMeet_Act act = Robolectric.buildActivity(CreateMeet_Act.class).setup().get();
        assertEquals("Ada", act.nameEditText.getText().toString());

        // Choosing rlGroup and then tv_start creates the meeting on the server in the background;
        // awaitStart waits for the call screen it opens.
        act.findViewById(R.id.rlGroup).performClick();
        act.findViewById(R.id.tv_start).performClick();
        Intent call = awaitStart(shadowOf(act));

        assertEquals(GroupCall_Act.class.getName(), call.getComponent().getClassName());
        // The meeting id passed to the call screen must be a room that now exists on the server.
        assertTrue(server.roomExists(call.getStringExtra("meetingId")));
        assertEquals("local-token", call.getStringExtra("token"));
        assertEquals("Ada", call.getStringExtra("participantName"));
        // The create path sets editbool to true, while the join path in the next test sets it to
        // false.
        assertTrue(call.getBooleanExtra("editbool", false));
        assertTrue(call.getBooleanExtra("micEnabled", false) && call.getBooleanExtra("webcamEnabled", false));
    }

    @Test
    public void joinChecksTheCodeAndAnUnknownCodeOpensNothing() throws Exception {
        // The first join uses a code the server does not know.
        JoinMeet_Act act = Robolectric.buildActivity(JoinMeet_Act.class).setup().get();
        ShadowActivity shadow = shadowOf(act);
        ((EditText) act.findViewById(R.id.editName)).setText("Bo");
        ((EditText) act.findViewById(R.id.edit_meetId)).setText("nope-nope-nope");
        act.findViewById(R.id.tv_join).performClick();
        String notFound = act.getString(R.string.meeting_not_found);
        // Waits until a toast shows meeting_not_found; for that code no activity may be started.
        AppTestSupport.runUntil(() -> notFound.equals(ShadowToast.getTextOfLatestToast()), Duration.ofMillis(10), 500);
        assertNull(shadow.getNextStartedActivity());

        // A real code comes from creating a meeting on the same server through a second create
        // screen.
        CreateMeet_Act creator = Robolectric.buildActivity(CreateMeet_Act.class).setup().get();
        creator.nameEditText.setText("Ada");
        creator.findViewById(R.id.tv_start).performClick();
        String code = awaitStart(shadowOf(creator)).getStringExtra("meetingId");

        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", code));
        // ic_paste copies the clipboard text into the code field, which must then hold exactly the
        // code.
        act.findViewById(R.id.ic_paste).performClick();
        assertEquals(code, act.meetIdEdit.getText().toString());
        act.findViewById(R.id.tv_join).performClick();
        Intent call = awaitStart(shadow);

        // A join with a known code opens the one-to-one call screen, with that code and editbool
        // false.
        assertEquals(OneCallAct.class.getName(), call.getComponent().getClassName());
        assertEquals(code, call.getStringExtra("meetingId"));
        assertFalse(call.getBooleanExtra("editbool", true));
    }
}
