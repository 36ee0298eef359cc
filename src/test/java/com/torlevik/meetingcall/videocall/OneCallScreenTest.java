/*
 * Drives the one-to-one call screen end to end against the local meeting server, with Alice on the
 * screen and other members joined as PeerDriver sockets in the same room. Each test starts the
 * server and the app services, opens the screen from the creator's intent, and waits until the
 * connecting progress dialog has been dismissed. It then acts through views and peers, and checks
 * the screen's fields and the protoo messages the peers recorded. Teardown runs in a fixed order:
 * peers leave, the screen is closed, then the engine is disconnected and the server stopped.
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
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevik.meetingcall.videocall.Activity.OneCallAct;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The one-to-one call screen against the local meeting server: Alice uses the screen, Bob (and
 * for the "meeting full" case Carol) are second protoo peers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneCallScreenTest extends MeetingServerBase {
    /**
     * The same code is the server room, the meetingId extra, and the text the copy and share
     * buttons hand out.
     */
    private static final String ROOM = "abcd-efgh-ijkl";
    private Context context;
    private ActivityController<OneCallAct> controller;
    private OneCallAct act;

    /**
     * The server must start before any screen opens, because startServer points MediaFactory at
     * the server's host and turns off secure connections.
     */
    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        startServer(ROOM);
        startAppServices(context);
    }

    /**
     * Peers close their sockets while the server is still up. close skips a screen that a test
     * already finished and destroyed. stopServer then disconnects the engine and restores the
     * default hosts for the next test.
     */
    @After
    public void tearDown() {
        leavePeers();
        close(controller);
        stopServer();
    }

    /** Opens the screen as the meeting's creator and waits until the call is connected. */
    private OneCallAct open(boolean mic) throws InterruptedException {
        controller = Robolectric.buildActivity(OneCallAct.class, callIntent(context, OneCallAct.class, ROOM, mic)).setup();
        act = controller.get();
        // A null progressDialog means the screen has not shown it yet, so the wait keeps polling
        // until it exists and is hidden, for up to 20 s.
        await("connected", () -> UiUtils.progressDialog != null && !UiUtils.progressDialog.isShowing());
        return act;
    }

    @Test
    public void theOtherMemberFillsTheParticipantCard() throws Exception {
        open(false);
        peer("bob0001", "Bob");
        // Bob's name replaces the card text once the server tells Alice's engine he joined. The
        // card then shows his initial, and the screen's localParticipantName field holds "Bob".
        await("Bob's card", () -> "Bob".contentEquals(act.nameText.getText()));
        assertEquals("B", act.participantNameText.getText().toString());
        assertEquals(View.VISIBLE, act.participantCard.getVisibility());
        assertEquals("Bob", act.localParticipantName);
    }

    @Test
    public void theMeetingCodeIsCopiedAndShared() throws Exception {
        open(false);
        // click idles the main looper for 600 ms so the handler's clipboard write and activity
        // start are done before the checks.
        click(act.copyIcon);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ROOM, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(act.shareIcon);
        // The share button starts a chooser, and the intent carrying the invite text is wrapped in
        // its EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(act).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Alice is inviting you"));
        assertTrue(text, text.endsWith("Meeting Code :- " + ROOM));
    }

    @Test
    public void theMicButtonTurnsTheMicOffAtTheOtherSide() throws Exception {
        // The mic starts on, so Bob receives a newConsumer request for Alice's audio. The
        // speakerIcon click then pauses that producer, and the server notifies Bob with
        // consumerPaused.
        open(true);
        PeerDriver bob = peer("bob0001", "Bob");
        assertNotNull(bob.waitRequest("newConsumer", 10000));
        await("mic on", () -> act.micEnabled);
        click(act.speakerIcon);
        assertNotNull(bob.waitNotification("consumerPaused", 5000));
        assertFalse(act.micEnabled);
    }

    @Test
    public void theCameraButtonSendsVideoToTheOtherSide() throws Exception {
        open(false);
        PeerDriver bob = peer("bob0001", "Bob");
        // Both mic and camera start off, so the first newConsumer Bob receives must come from the
        // camera button, and its kind is video.
        click(act.cameraOffIcon);
        JSONObject consumer = bob.waitRequest("newConsumer", 10000);
        assertEquals("video", consumer.getString("kind"));
        assertTrue(act.cameraEnabled);
    }

    @Test
    public void aChatMessageIsSentAndListed() throws Exception {
        open(false);
        PeerDriver bob = peer("bob0001", "Bob");
        // Bob subscribes to the CHAT topic before Alice sends, so that a pubsubMessage carrying
        // her text can reach him.
        bob.request("pubsubSubscribe", new JSONObject().put("topic", "CHAT"));
        click(act.chatIcon);
        Dialog sheet = act.chatDialog;
        assertTrue(sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.edit_msg)).setText("hello Bob");
        click(sheet.findViewById(R.id.ic_send));
        assertEquals("hello Bob", bob.waitNotification("pubsubMessage", 5000).getString("message"));
        // The sent message is listed in Alice's own chat adapter, and the input box is cleared
        // afterwards.
        await("listed", () -> act.chatAdapter.messages.size() == 1);
        assertEquals("hello Bob", act.chatAdapter.messages.get(0).text);
        assertEquals("", act.editText.getText().toString());
        click(sheet.findViewById(R.id.ic_close));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void leavingClosesTheScreenAndTheOtherSideSeesIt() throws Exception {
        open(false);
        PeerDriver bob = peer("bob0001", "Bob");
        // The end-call icon opens cutDialog. rl_leave takes only Alice out of the room, so Bob
        // sees peerClosed for her while the meeting goes on.
        click(act.callEndIcon);
        click(act.cutDialog.findViewById(R.id.rl_leave));
        assertNotNull(bob.waitNotification("peerClosed", 5000));
        await("screen finished", () -> act.isFinishing());
    }

    @Test
    public void theCreatorEndsTheMeetingForBoth() throws Exception {
        open(false);
        PeerDriver bob = peer("bob0001", "Bob");
        click(act.callEndIcon);
        // rl_end is visible because callIntent marks Alice as the creator with editbool true.
        // Ending sends Bob a close request, which PeerDriver acknowledges before closing its
        // socket.
        assertEquals(View.VISIBLE, act.cutDialog.findViewById(R.id.rl_end).getVisibility());
        click(act.cutDialog.findViewById(R.id.rl_end));
        assertNotNull(bob.waitRequest("close", 5000));
        await("screen finished", () -> act.isFinishing());
    }

    @Test
    public void aThirdMemberGetsTheMeetingFullDialogAndCanOnlyLeave() throws Exception {
        // Bob and Carol join first so the room already holds two members. Alice's intent is built
        // by hand with editbool false and no mic or webcam extras.
        peer("bob0001", "Bob");
        peer("carl0001", "Carol");
        Intent intent = new Intent(context, OneCallAct.class)
                .putExtra("token", "test-token").putExtra("meetingId", ROOM)
                .putExtra("participantName", "Alice").putExtra("editbool", false);
        controller = Robolectric.buildActivity(OneCallAct.class, intent).setup();
        act = controller.get();
        // The meeting-full dialog is recognised by its leaveBtn view. Any other dialog shown
        // earlier does not satisfy the wait.
        await("meeting full dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.leaveBtn) != null);
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        click(full.findViewById(R.id.leaveBtn));
        // After Alice leaves, the server again lists only Bob and Carol as joined.
        await("Alice left", () -> server.joinedPeers(ROOM).size() == 2);
    }

    @Test
    public void theChosenAudioDeviceGoesToTheRouter() throws Exception {
        open(false);
        click(act.audioChangeIcon);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // The picker shows one more item than the router's list of available devices.
        assertEquals(RtcEnvironment.audioRouter.availableDevices.size(), list.getAdapter().getCount() - 1);
        String label = ((com.torlevik.meetingcall.videocall.Model.Meet_ItemList) list.getAdapter().getItem(0)).getItemName_meet();
        Shadows.shadowOf(list).performItemClick(0);
        ShadowLooper.idleMainLooper();
        // The label is upper-cased with spaces turned into underscores, so a label "a b" maps to
        // the constant A_B. The router and the screen must both record that choice.
        AudioRoute chosen = AudioRoute.valueOf(label.toUpperCase(java.util.Locale.ROOT).replace(' ', '_'));
        assertEquals(chosen, RtcEnvironment.audioRouter.userSelectedDevice);
        assertEquals(chosen.name(), act.selectedDeviceName);
    }

    @Test
    public void theMoreMenuCountsAndListsTheMembers() throws Exception {
        open(false);
        peer("bob0001", "Bob");
        // getParticipantList holds only the remote members, so it counts Bob alone. The menu count
        // and the participants sheet include Alice too, which gives (2) and two rows.
        await("Bob joined", () -> act.getParticipantList().size() == 1);
        click(act.moreIcon);
        TextView count = act.menuDialog.findViewById(R.id.tv_part);
        assertTrue(count.getText().toString(), count.getText().toString().endsWith("(2)"));
        click(act.menuDialog.findViewById(R.id.rl_part));
        RecyclerView list = act.bottomSheetDialog.findViewById(R.id.rv_participant);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void theCallTimerRuns() throws Exception {
        open(false);
        // The timer text has the form HH:MM:SS. first snapshots the counter once the text has
        // appeared.
        await("timer", () -> act.callTimeText.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        int first = act.callSeconds;
        // Each tick is posted a second after the last one ran, so ticks drift: wait for two of them.
        await("two more ticks", () -> act.callSeconds >= first + 2);
        // The text lags the counter by one, so callSeconds 5 must show "00:00:04". The format
        // holds only while the call is under a minute old.
        assertEquals(String.format("00:00:%02d", act.callSeconds - 1), act.callTimeText.getText().toString());
    }

    @Test
    public void theOtherMembersScreenShareShowsThemPresenting() throws Exception {
        open(false);
        PeerDriver bob = peer("bob0001", "Bob");
        await("Bob joined", () -> act.getParticipantList().size() == 1);
        // Two rounds check that a share can start again after the previous one stopped. Each round
        // checks that the card switches to presenting and back to Bob's own card with his mic
        // status shown.
        for (int round = 0; round < 2; round++) {
            String share = bob.produce("video", new JSONObject().put("share", true));
            await("Bob presents", () -> "Bob is presenting".contentEquals(act.nameText.getText()));
            assertTrue(act.screenSharePending);
            bob.request("closeProducer", new JSONObject().put("producerId", share));
            await("Bob's own card", () -> "Bob".contentEquals(act.nameText.getText()));
            assertEquals(View.VISIBLE, act.participantMicStatus.getVisibility());
        }
    }

    @Test
    public void withoutATokenTheScreenOpensWithNoMeeting() throws Exception {
        // A plain activity stands in as the screen that starts the call. The intent startCall
        // launched opens OneCallAct, which stays open with no call manager.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JoinClickListener.startCall(home, false, "", ROOM, "Alice", true); // no token in the remote config
        controller = Robolectric.buildActivity(OneCallAct.class, shadowOf(home).getNextStartedActivity()).setup();
        assertNull(OneCallAct.callManager);
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void aTrackTheOtherMemberRemovesAsTheScreenClosesIsIgnored() throws Exception {
        open(false);
        PeerDriver bob = peer("bob0001", "Bob");
        String mic = bob.produce("audio", new JSONObject());
        await("Bob's audio", () -> act.getParticipantList().size() == 1
                && !((Participant) act.getParticipantList().get(0)).streams.isEmpty());
        Participant bobHere = (Participant) act.getParticipantList().get(0);
        bob.request("closeProducer", new JSONObject().put("producerId", mic));
        // Alice's engine takes the stream off Bob; the screen hears of it only after it is closed
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !bobHere.streams.isEmpty(); i++) {
            if (main.isIdle()) Thread.sleep(10); else main.runOneTask();
        }
        // The screen is closed before those queued tasks run. Idling the looper then runs them
        // against a destroyed screen, and the test checks that this completes and Bob's streams
        // stay empty.
        close(controller);
        ShadowLooper.idleMainLooper();
        assertTrue(bobHere.streams.isEmpty());
    }

    @Test
    public void aReusedParticipantsRowShowsItsOwnMember() throws Exception {
        open(false);
        PeerDriver bob = peer("bob0001", "Bob");
        bob.produce("video", new JSONObject());
        await("Bob's video", () -> act.getParticipantList().size() == 1
                && ((Participant) act.getParticipantList().get(0)).streams.size() == 1);
        Participant bobHere = (Participant) act.getParticipantList().get(0);
        // Each pass adds a new audio producer. If the first stream in Bob's map is not the video,
        // the pass closes that audio and waits for the map to drop back to one before trying
        // again.
        while (true) { // until Bob's video is listed before his audio
            String mic = bob.produce("audio", new JSONObject());
            await("Bob's audio", () -> bobHere.streams.size() == 2);
            if (bobHere.streams.values().iterator().next().type.equals("video")) break;
            bob.request("closeProducer", new JSONObject().put("producerId", mic));
            await("audio gone", () -> bobHere.streams.size() == 1);
        }
        click(act.moreIcon);
        click(act.menuDialog.findViewById(R.id.rl_part));
        RecyclerView list = act.bottomSheetDialog.findViewById(R.id.rv_participant);
        ParticipantListAdapter adapter = (ParticipantListAdapter) list.getAdapter();
        // One view holder is bound to Bob, then Alice, then Bob again. Each bind must set the
        // icons and the more-options visibility for its own member, not keep the previous
        // member's.
        ParticipantViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 1); // Bob
        assertEquals(R.drawable.ic_mic_on_style, icon(row.micStatus));
        assertEquals(R.drawable.ic_partcam_on, icon(row.camStatus));
        adapter.bindViewHolder(row, 0); // Alice, with neither mic nor camera on
        assertEquals(R.drawable.ic_mic_off, icon(row.micStatus));
        assertEquals(R.drawable.ic_camera_off, icon(row.camStatus));
        assertEquals(View.GONE, row.moreOptionsButton.getVisibility());
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.moreOptionsButton.getVisibility());
        // Binding the row to Bob twice must leave exactly one of this row's
        // ParticipantClickListener entries on Bob's listener list.
        int rowListeners = 0;
        for (TrackEventListener listener : bobHere.listeners) {
            if (listener instanceof ParticipantClickListener && ((ParticipantClickListener) listener).holder == row) rowListeners++;
        }
        assertEquals(1, rowListeners);
    }

    /**
     * Returns the resource id the image view's drawable was created from, so icons can be compared
     * to R.drawable values.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
