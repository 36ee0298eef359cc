/*
 * Robolectric tests of GroupCall_Act against the local meeting server from MeetingServerBase.
 * Other members join as scripted peers that can send requests, produce media and wait for server
 * requests or notifications. Each test opens the screen for one fixed room and waits until the
 * shared progress dialog is dismissed. It then clicks buttons and dialog rows and checks both the
 * screen's views and what the peers receive. tearDown makes the peers leave, then closes the
 * activity, then stops the server.
 */
package com.torlevik.meetingcall.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevik.meetingcall.videocall.Activity.GroupCall_Act;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The group call screen against the local meeting server: Alice uses the screen, Bob, Carol and
 * more are protoo peers of the same meeting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupCallScreenTest extends MeetingServerBase {
    /**
     * The room id used both in the call intent and when peers join, so screen and peers meet in
     * the same meeting.
     */
    private static final String ROOM = "grou-pcal-ltst";
    private Context context;
    private ActivityController<GroupCall_Act> controller;
    private GroupCall_Act act;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        startServer(ROOM);
        // The test runs with the plain Application named in @Config, so the app services the
        // screen needs are started here.
        startAppServices(context);
        // Clears this static so no filter state is carried over from an earlier test.
        FilterState.instance = null;
    }

    @After
    public void tearDown() {
        // Peers leave first, while the activity and the server are still up.
        leavePeers();
        close(controller);
        stopServer();
    }

    /**
     * Builds the screen with a call intent for ROOM and the given mic flag, then waits until
     * UiUtils.progressDialog exists and is no longer showing, which the tests take as connected.
     */
    private GroupCall_Act open(boolean mic) throws InterruptedException {
        controller = Robolectric.buildActivity(GroupCall_Act.class, callIntent(context, GroupCall_Act.class, ROOM, mic)).setup();
        act = controller.get();
        await("connected", () -> UiUtils.progressDialog != null && !UiUtils.progressDialog.isShowing());
        return act;
    }

    @Test
    public void theGridShowsEveryMemberInPagesOfFour() throws Exception {
        // Four peers plus the user make five members; pages of four give two pages, the first with
        // four tiles.
        peer("bob0001", "Bob");
        peer("carl0001", "Carol");
        peer("dave0001", "Dave");
        peer("evee0001", "Eve");
        open(false);
        await("grid adapter", () -> act.gridPager.getAdapter() != null);
        assertEquals(2, act.gridPager.getAdapter().getItemCount());
        // The page fragment tagged f0 is the first page; its grid must be created and hold all
        // four tiles before it is read.
        await("first page", () -> act.getSupportFragmentManager().findFragmentByTag("f0") != null
                && ((VideoGridFragment) act.getSupportFragmentManager().findFragmentByTag("f0")).gridLayout != null
                && ((VideoGridFragment) act.getSupportFragmentManager().findFragmentByTag("f0")).gridLayout.getChildCount() == 4);
        VideoGridFragment page = (VideoGridFragment) act.getSupportFragmentManager().findFragmentByTag("f0");
        TextView first = page.gridLayout.getChildAt(0).findViewById(R.id.tvName_meet);
        // The user's own tile comes first and is labelled "You".
        assertEquals("You", first.getText().toString());
    }

    @Test
    public void withTheCameraOnAsCreateAndJoinOpenItTheGridShowsYouAndAJoiningMember() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Builds the call intent the way create and join do, then launches the group call screen
        // from the intent the plain home activity started.
        JoinClickListener.startCall(home, true, "test-token", ROOM, "Alice", true);
        controller = Robolectric.buildActivity(GroupCall_Act.class, shadowOf(home).getNextStartedActivity()).setup();
        act = controller.get();
        await("connected", () -> UiUtils.progressDialog != null && !UiUtils.progressDialog.isShowing());
        PeerDriver bob = peer("bob0001", "Bob");
        // Once Bob produces video, the first page must show two tiles: the user's first and Bob's
        // second.
        bob.produce("video", new JSONObject());
        await("two tiles", () -> act.getSupportFragmentManager().findFragmentByTag("f0") != null
                && ((VideoGridFragment) act.getSupportFragmentManager().findFragmentByTag("f0")).gridLayout != null
                && ((VideoGridFragment) act.getSupportFragmentManager().findFragmentByTag("f0")).gridLayout.getChildCount() == 2);
        VideoGridFragment page = (VideoGridFragment) act.getSupportFragmentManager().findFragmentByTag("f0");
        assertEquals("You", ((TextView) page.gridLayout.getChildAt(0).findViewById(R.id.tvName_meet)).getText().toString());
        assertEquals("Bob", ((TextView) page.gridLayout.getChildAt(1).findViewById(R.id.tvName_meet)).getText().toString());
    }

    @Test
    public void aRaisedHandReachesTheOthers() throws Exception {
        open(false);
        PeerDriver bob = peer("bob0001", "Bob");
        peer("carl0001", "Carol");
        // Bob subscribes before the hand is raised, so the message published on RAISE_HAND is
        // delivered to him.
        bob.request("pubsubSubscribe", new JSONObject().put("topic", "RAISE_HAND"));
        click(act.moreButton);
        // Raising the hand from the options dialog must also close the dialog.
        click(act.optionsDialog.findViewById(R.id.rl_hand));
        JSONObject hand = bob.waitNotification("pubsubMessage", 5000);
        assertEquals("RAISE_HAND", hand.getString("topic"));
        assertFalse(act.optionsDialog.isShowing());
    }

    @Test
    public void theParticipantsListCountsEveryMember() throws Exception {
        open(false);
        peer("bob0001", "Bob");
        peer("carl0001", "Carol");
        // The participant list holds only the two remote members, while the options dialog count
        // and the sheet list include the user, giving 3.
        await("both joined", () -> act.getParticipantList().size() == 2);
        click(act.moreButton);
        TextView count = act.optionsDialog.findViewById(R.id.tv_part);
        assertTrue(count.getText().toString(), count.getText().toString().endsWith("(3)"));
        click(act.optionsDialog.findViewById(R.id.rl_part));
        RecyclerView list = act.bottomSheetDialog.findViewById(R.id.rv_participant);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aChatMessageIsSentFromTheSheetAndListed() throws Exception {
        open(false);
        PeerDriver bob = peer("bob0001", "Bob");
        peer("carl0001", "Carol");
        // Bob subscribes to CHAT first, so he receives the message that is sent.
        bob.request("pubsubSubscribe", new JSONObject().put("topic", "CHAT"));
        click(act.chatButton);
        assertTrue(act.chatDialog.isShowing());
        ((EditText) act.chatDialog.findViewById(R.id.edit_msg)).setText("hi all");
        // Sending delivers the text to Bob in the message field, and the chat adapter lists it
        // once.
        click(act.chatDialog.findViewById(R.id.ic_send));
        assertEquals("hi all", bob.waitNotification("pubsubMessage", 5000).getString("message"));
        await("listed", () -> act.chatAdapter.messages.size() == 1);
        click(act.chatDialog.findViewById(R.id.ic_close));
        assertFalse(act.chatDialog.isShowing());
    }

    @Test
    public void theCreatorEndsTheMeetingForAll() throws Exception {
        open(false);
        PeerDriver bob = peer("bob0001", "Bob");
        PeerDriver carol = peer("carl0001", "Carol");
        // The end button opens callCutDialog; rl_end ends the meeting, so each peer gets a close
        // request and the screen finishes.
        click(act.callEndButton);
        click(act.callCutDialog.findViewById(R.id.rl_end));
        assertNotNull(bob.waitRequest("close", 5000));
        assertNotNull(carol.waitRequest("close", 5000));
        await("screen finished", () -> act.isFinishing());
    }

    @Test
    public void leavingKeepsTheMeetingForTheOthers() throws Exception {
        open(false);
        PeerDriver bob = peer("bob0001", "Bob");
        peer("carl0001", "Carol");
        click(act.callEndButton);
        // rl_leave makes only the user leave: Bob is told of a closed peer, and Bob and Carol stay
        // joined on the server.
        click(act.callCutDialog.findViewById(R.id.rl_leave));
        assertNotNull(bob.waitNotification("peerClosed", 5000));
        await("screen finished", () -> act.isFinishing());
        assertEquals(2, server.joinedPeers(ROOM).size());
    }

    @Test
    public void aPresenterIsShownInTheShareView() throws Exception {
        open(false);
        PeerDriver bob = peer("bob0001", "Bob");
        peer("carl0001", "Carol");
        await("Bob joined", () -> act.getParticipantList().size() == 2);
        // A video producer marked with share true is shown in the share view under Bob's name;
        // closing that producer hides the view again.
        String share = bob.produce("video", new JSONObject().put("share", true));
        await("share view", () -> act.shareLayout.getVisibility() == View.VISIBLE);
        assertEquals("Bob is presenting", act.sharePartNameText.getText().toString());
        bob.request("closeProducer", new JSONObject().put("producerId", share));
        await("share view hidden", () -> act.shareLayout.getVisibility() == View.GONE);
    }

    @Test
    public void theMicButtonTurnsTheMicOffAtTheOthers() throws Exception {
        // The screen opens with the mic on; Bob must get a newConsumer request for it before the
        // test goes on.
        open(true);
        PeerDriver bob = peer("bob0001", "Bob");
        peer("carl0001", "Carol");
        assertNotNull(bob.waitRequest("newConsumer", 10000));
        await("mic on", () -> act.micEnabled);
        // Clicking speakerButton must pause the consumer at Bob, who is notified with
        // consumerPaused.
        click(act.speakerButton);
        assertNotNull(bob.waitNotification("consumerPaused", 5000));
    }

    @Test
    public void withoutATokenTheScreenOpensWithNoMeeting() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty token leaves GroupCall_Act.meetingSession null, yet the screen stays open.
        JoinClickListener.startCall(home, true, "", ROOM, "Alice", true); // no token in the remote config
        controller = Robolectric.buildActivity(GroupCall_Act.class, shadowOf(home).getNextStartedActivity()).setup();
        assertNull(GroupCall_Act.meetingSession);
        assertFalse(controller.get().isFinishing());
    }
}
