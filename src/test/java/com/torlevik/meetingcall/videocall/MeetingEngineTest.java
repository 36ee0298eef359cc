/*
 * Runs two members of one meeting against a local meeting server that MeetingServerBase starts for
 * each test. Alice is built through MediaFactory.initMeeting and joined through CallContext. Bob,
 * and sometimes Carol, is a PeerDriver that talks to the signalling server directly. Recorder
 * collects the callbacks Alice's call screens would get, and Inbox collects pub-sub messages.
 * Callbacks arrive off the test thread while await polls, so these use volatile flags and
 * copy-on-write lists. Teardown makes the drivers leave before the server stops.
 */
package com.torlevik.meetingcall.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import io.github.garvitia.mediasoup.Consumer;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Two members of one meeting against the local meeting server: Alice through the app's engine
 * (MediaFactory / CallContext, as the call screens use it) and Bob as a second protoo peer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetingEngineTest extends MeetingServerBase {
    /**
     * startServer is given this id, and Alice and every driver join it.
     */
    private static final String ROOM = "abcd-efgh-ijkl";
    private Context context;
    /**
     * Set by alice(). Tests read participants, presenterId, localParticipant and chatClient from
     * it.
     */
    private CallContext meeting;
    /**
     * JUnit makes a new test instance for each test, so the Recorder's lists start empty each
     * time.
     */
    private final Recorder app = new Recorder();

    /** What the call screen would hear. */
    static final class Recorder extends JsonListener {
        /**
         * Volatile so that the test thread's await loop sees writes made from callback threads.
         */
        volatile boolean connected;
        volatile boolean finished;
        final List<String> joined = new CopyOnWriteArrayList<>();
        final List<String> left = new CopyOnWriteArrayList<>();
        final List<String> presenters = new CopyOnWriteArrayList<>();

        @Override
        public void onCallConnected() {
            connected = true;
        }

        @Override
        public void onParticipantJoined(Participant participant) {
            joined.add(participant.name);
        }

        @Override
        public void onParticipantLeft(Participant participant) {
            left.add(participant.name);
        }

        @Override
        public void onPresenterChanged(String presenterId) {
            // String.valueOf stores a null presenter as the text "null" instead of a null entry.
            presenters.add(String.valueOf(presenterId));
        }

        @Override
        public void finishCallScreens() {
            finished = true;
        }
    }

    static final class Inbox implements ChatMessageListener {
        final List<ChatMessage> messages = new CopyOnWriteArrayList<>();

        @Override
        public void handle(ChatMessage message) {
            messages.add(message);
        }
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        startServer(ROOM);
        // The field is static, so it is set before alice() builds a meeting. The ApiRequest calls
        // below pass the same "test-token".
        MediaFactory.token = "test-token";
    }

    @After
    public void tearDown() {
        // Drivers leave while the server is still running.
        leavePeers();
        stopServer();
    }

    /**
     * Builds the meeting, with a "mic" audio track only when mic is true, and registers the
     * Recorder. It joins, blocks until onCallConnected, then returns GlobalState.controller as
     * Alice's controller.
     */
    private CallController alice(boolean mic) throws InterruptedException {
        Map<String, CustomTrackConfig> tracks = new HashMap<>();
        if (mic) tracks.put("mic", MediaFactory.createAudioTrack(context, "high_quality"));
        meeting = MediaFactory.initMeeting(context, ROOM, "Alice", mic, false, tracks);
        meeting.addEventListener(app);
        // join takes no meeting argument, so initMeeting must run before it.
        CallContext.join();
        await("Alice joined", () -> app.connected);
        return GlobalState.controller;
    }

    private PeerDriver bob() throws Exception {
        // Bob's id is always bob0001, which tests use to find him in participants and statistics.
        return peer("bob0001", "Bob");
    }

    private Participant remote(String name) {
        // A linear search by display name that returns null until the participant is known, which
        // is why the awaits test for non-null.
        for (Participant participant : meeting.participants.values()) {
            if (participant.name.equals(name)) return participant;
        }
        return null;
    }

    // ---- joining, participants, chat, raise hand, leave, end, remove ----

    @Test
    public void bothMembersSeeEachOtherByName() throws Exception {
        CallController alice = alice(false);
        PeerDriver bob = bob();
        // Bob joins second, so his join answer lists Alice as the peer already there.
        JSONObject alreadyThere = bob.joinAnswer.getJSONArray("peers").getJSONObject(0);
        assertEquals(alice.peerId, alreadyThere.getString("id"));
        assertEquals("Alice", alreadyThere.getString("displayName"));
        await("Alice sees Bob", () -> app.joined.contains("Bob"));
        assertEquals("Bob", meeting.participants.get("bob0001").name);
        // The server lists its peers in join order: Alice, then Bob.
        assertEquals(java.util.Arrays.asList(alice.peerId, "bob0001"), server.joinedPeers(ROOM));
    }

    @Test
    public void aMemberWhoJoinsLaterGetsThoseAlreadyThere() throws Exception {
        // Bob is built by hand so that he joins before Alice exists. Adding him to peers still
        // lets teardown make him leave.
        PeerDriver bob = new PeerDriver("bob0001", "Bob");
        peers.add(bob);
        JSONObject bobsJoin = bob.join(server.signallingHost(), ROOM);
        assertEquals(0, bobsJoin.getJSONArray("peers").length());
        CallController alice = alice(false);
        // There is no await here, because Alice's own join brings Bob in as soon as alice()
        // returns.
        assertEquals("Bob", remote("Bob").name);
        JSONObject newPeer = bob.waitNotification("newPeer", 5000);
        assertEquals(alice.peerId, newPeer.getString("id"));
        assertEquals("Alice", newPeer.getString("displayName"));
    }

    @Test
    public void chatReachesBothMembersAndIsKeptForLaterSubscribers() throws Exception {
        alice(false);
        PeerDriver bob = bob();
        Inbox inbox = new Inbox();
        // subscribe registers the inbox and returns the kept history, which is empty in a fresh
        // room.
        List<ChatMessage> history = meeting.chatClient.subscribe("CHAT", inbox);
        assertTrue(history.isEmpty());
        bob.request("pubsubSubscribe", new JSONObject().put("topic", "CHAT"));
        // persist true asks the server to keep the message for later subscribers, which the last
        // check proves.
        BooleanHolder persist = new BooleanHolder(true);
        ChatClient.sendEvent("CHAT", "hello everyone", persist);
        // The sender also receives her own message, with her display name as senderName.
        await("Alice gets her own message", () -> !inbox.messages.isEmpty());
        assertEquals("hello everyone", inbox.messages.get(0).text);
        assertEquals("Alice", inbox.messages.get(0).senderName);
        JSONObject atBob = bob.waitNotification("pubsubMessage", 5000);
        assertEquals("hello everyone", atBob.getString("message"));
        // a member who subscribes later gets the kept message
        JSONObject kept = bob.request("pubsubSubscribe", new JSONObject().put("topic", "CHAT"));
        assertEquals("hello everyone", kept.getJSONArray("messages").getJSONObject(0).getString("message"));
    }

    @Test
    public void aRaisedHandReachesTheOthersAndIsNotKept() throws Exception {
        alice(false);
        PeerDriver bob = bob();
        Inbox hands = new Inbox();
        meeting.chatClient.addHandler("RAISE_HAND", hands);
        // persist false means the server keeps nothing, which Bob's later subscribe confirms with
        // zero messages.
        JSONObject hand = new JSONObject().put("topic", "RAISE_HAND").put("message", "Raise Hand by Me")
                .put("options", new JSONObject().put("persist", false));
        // the topic is subscribed in the background: Bob raises his hand until Alice hears it
        await("Alice sees Bob's hand", () -> {
            // Bob publishes only while nothing has arrived, so he does not keep raising hands
            // after one is heard. A checked failure is rethrown unchecked because the condition
            // lambda cannot throw it.
            if (hands.messages.isEmpty()) {
                try {
                    bob.request("pubsubPublish", hand);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return !hands.messages.isEmpty();
        });
        await("Alice sees Bob's hand", () -> !hands.messages.isEmpty());
        assertEquals("Bob", hands.messages.get(0).senderName);
        assertEquals("bob0001", hands.messages.get(0).senderId);
        JSONObject kept = bob.request("pubsubSubscribe", new JSONObject().put("topic", "RAISE_HAND"));
        assertEquals(0, kept.getJSONArray("messages").length());
    }

    @Test
    public void leavingRemovesTheMemberOnTheOtherSide() throws Exception {
        CallController alice = alice(false);
        PeerDriver bob = bob();
        await("Alice sees Bob", () -> remote("Bob") != null);
        bob.leave();
        await("Bob left at Alice", () -> app.left.contains("Bob"));
        // Bob was the only remote member, so the map is empty once he has left.
        assertTrue(meeting.participants.isEmpty());
        // and Alice leaving: Bob hears it, Alice's screens close
        PeerDriver carol = new PeerDriver("carol001", "Carol");
        peers.add(carol);
        carol.join(server.signallingHost(), ROOM);
        CallContext.leave();
        await("Alice's screens finish", () -> app.finished);
        JSONObject closed = carol.waitNotification("peerClosed", 5000);
        assertEquals(alice.peerId, closed.getString("peerId"));
        assertEquals(java.util.Collections.singletonList("carol001"), server.joinedPeers(ROOM));
    }

    @Test
    public void theCreatorEndsTheMeetingForAll() throws Exception {
        alice(false);
        PeerDriver bob = bob();
        CallContext.endMeeting();
        await("Alice's screens finish", () -> app.finished);
        assertNotNull(bob.waitRequest("close", 5000));
        // closed completes with Bob's socket close code; 1000 is the normal WebSocket closure.
        assertEquals(Integer.valueOf(1000), bob.closed.get(5, TimeUnit.SECONDS));
        await("room empty", () -> server.joinedPeers(ROOM).isEmpty());
        // Once the last peer is gone, the server no longer has the room.
        assertFalse(server.roomExists(ROOM));
    }

    @Test
    public void theCreatorRemovesAParticipant() throws Exception {
        alice(false);
        PeerDriver bob = bob();
        await("Alice sees Bob", () -> remote("Bob") != null);
        // The proxy answers toString with "Remove Participant" and returns null for every other
        // method. The listener is expected to pick its action from that text.
        MenuItem item = (MenuItem) Proxy.newProxyInstance(MenuItem.class.getClassLoader(), new Class[]{MenuItem.class},
                (proxy, method, args) -> method.getName().equals("toString") ? "Remove Participant" : null);
        assertTrue(new RemoveParticipantListener(remote("Bob")).onMenuItemClick(item));
        assertNotNull(bob.waitRequest("close", 5000));
        await("Bob removed at Alice", () -> app.left.contains("Bob"));
        // Removing someone else must not finish Alice's own screens.
        assertFalse(app.finished);
    }

    @Test
    public void withoutTheInitAnswerTheSignallingFallbackSettingIsUsed() throws Exception {
        MediaFactory.apiHost = "127.0.0.1:1"; // nothing listens there
        // With the API unreachable, the protoo URL checked below can only come from
        // fallbackSignalHost.
        MediaFactory.fallbackSignalHost = server.signallingHost();
        CallController alice = alice(false);
        assertTrue(CallController.sdkInitConfig.getString("protooUrl").startsWith("ws://" + server.signallingHost() + "/?roomId=" + ROOM));
        assertEquals(java.util.Collections.singletonList(alice.peerId), server.joinedPeers(ROOM));
    }

    @Test
    public void anUnknownServerRequestIsRefused() throws Exception {
        CallController alice = alice(false);
        RequestMessage request = new RequestMessage(new JSONObject(), 5);
        request.method = "startRecording";
        request.id = 42;
        // The responder records whether any answer went back to the server.
        RequestResponder responder = new RequestResponder(alice.protooClient, request);
        new TaskRunnable(alice.notificationHandler, request, responder, 6).run();
        // answered being true means the unknown method got a reply rather than leaving the server
        // waiting.
        assertTrue(responder.answered);
    }

    @Test
    public void theCallTimeStartsFromTheMeetingsStart() throws Exception {
        // A one-slot array lets the anonymous receiver hand its value back to the test thread.
        final Object[] seconds = {null};
        ValueReceiver receiver = new ValueReceiver() {
            @Override
            public void onStart() {
            }

            @Override
            public void onValue(Object value) {
                seconds[0] = value;
            }
        };
        new ApiRequest(null).execute(ROOM, "test-token", receiver);
        await("no meeting yet", () -> seconds[0] != null);
        // Before anyone has joined, the elapsed time is reported as 0.
        assertEquals(0, seconds[0]);
        alice(false);
        seconds[0] = null;
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The sleep puts the meeting's start more than a second in the past in real time. A join
        // at time t followed by a query after t + 1.1 s must report at least 1.
        Thread.sleep(1100);
        new ApiRequest(null).execute(ROOM, "test-token", receiver);
        await("meeting time", () -> seconds[0] != null);
        assertTrue((Integer) seconds[0] >= 1);
    }

    // ---- microphone, camera, screen share, consumers, camera switch, routes, stats ----

    @Test
    public void theMicrophoneGoesOnAndOffAndTheOtherSideFollows() throws Exception {
        CallController alice = alice(true);
        PeerDriver bob = bob();
        // The producer appears after the join completes, so the test waits for it before checking
        // Bob.
        await("mic producer", () -> alice.micProducer != null);
        JSONObject consumer = bob.waitRequest("newConsumer", 5000);
        assertEquals("audio", consumer.getString("kind"));
        assertEquals(alice.peerId, consumer.getString("peerId"));
        // Disabling pauses the producer instead of closing it: Bob gets consumerPaused and the
        // server lists "audio:paused". Enabling then resumes the same producer.
        alice.disableMic(null);
        assertNotNull(bob.waitNotification("consumerPaused", 5000));
        assertEquals(java.util.Collections.singletonList("audio:paused"), server.producersOf(ROOM, alice.peerId));
        alice.enableMic(null, null);
        assertNotNull(bob.waitNotification("consumerResumed", 5000));
        assertEquals(java.util.Collections.singletonList("audio"), server.producersOf(ROOM, alice.peerId));
    }

    @Test
    public void theCameraGoesOnAndOffAndTheOtherSideFollows() throws Exception {
        CallController alice = alice(false);
        PeerDriver bob = bob();
        alice.enableWebcam(MediaFactory.createCameraTrack("h480p_w640p", "front", 0, true, context, null), null);
        JSONObject consumer = bob.waitRequest("newConsumer", 5000);
        assertEquals("video", consumer.getString("kind"));
        Participant me = meeting.localParticipant;
        // Alice's own participant gains a stream for her camera and loses it when the camera is
        // disabled.
        await("local video stream", () -> me.streams.size() == 1);
        alice.disableWebcam(null);
        JSONObject closed = bob.waitNotification("consumerClosed", 5000);
        // The close names the same consumer id that Bob was given.
        assertEquals(consumer.getString("id"), closed.getString("consumerId"));
        await("local video stream gone", () -> me.streams.isEmpty());
        // Bob's camera: a stream of Bob at Alice, gone when he stops
        String producer = bob.produce("video", new JSONObject());
        await("Bob's video at Alice", () -> remote("Bob") != null && remote("Bob").streams.size() == 1);
        assertEquals("video", remote("Bob").streams.values().iterator().next().type);
        bob.request("closeProducer", new JSONObject().put("producerId", producer));
        await("Bob's video gone at Alice", () -> remote("Bob").streams.isEmpty());
    }

    @Test
    public void screenShareMakesTheSharerThePresenter() throws Exception {
        CallController alice = alice(false);
        PeerDriver bob = bob();
        await("Alice sees Bob", () -> remote("Bob") != null);
        // appData share true makes Alice treat Bob's stream as type "share" and Bob as the
        // presenter.
        String share = bob.produce("video", new JSONObject().put("share", true));
        await("Bob presents at Alice", () -> "bob0001".equals(meeting.presenterId));
        assertEquals("share", remote("Bob").streams.values().iterator().next().type);
        bob.request("closeProducer", new JSONObject().put("producerId", share));
        await("nobody presents", () -> meeting.presenterId == null);
        // Alice shares: Bob's consumer carries the share flag
        CallContext.enableScreenShare(new Intent());
        // the share starts a second after the capture service
        await("Bob's consumer of the share", () -> !bob.all(bob.requests, "newConsumer").isEmpty());
        // Alice has no other producer, so the first newConsumer Bob receives is the one for her
        // share.
        JSONObject consumer = bob.all(bob.requests, "newConsumer").get(0);
        assertTrue(consumer.getJSONObject("appData").getBoolean("share"));
        await("Alice presents", () -> alice.peerId.equals(meeting.presenterId));
        CallContext.disableScreenShare();
        assertNotNull(bob.waitNotification("consumerClosed", 5000));
        await("Alice stops presenting", () -> meeting.presenterId == null);
    }

    @Test
    public void aPausedConsumerIsResumed() throws Exception {
        CallController alice = alice(false);
        PeerDriver bob = bob();
        String producer = bob.produce("audio", new JSONObject());
        // The consumers map is keyed by consumer id. It has exactly one entry after Bob's single
        // producer.
        await("consumer at Alice", () -> alice.consumers.size() == 1);
        Consumer consumer = alice.consumers.values().iterator().next();
        bob.request("pauseProducer", new JSONObject().put("producerId", producer));
        await("consumer paused", consumer::isPaused);
        // A paused consumer also has its WebRTC track disabled.
        assertFalse(((org.webrtc.MediaStreamTrack) consumer.track.getValue()).enabled());
        bob.request("resumeProducer", new JSONObject().put("producerId", producer));
        await("consumer resumed", () -> !consumer.isPaused());
        // the local side pauses and resumes too: CallContext.reset resumes every paused one
        consumer.pause();
        CallContext.reset();
        await("resumed locally", () -> !consumer.isPaused());
        assertEquals(3, alice.session.eventQueue.latest.get(consumer.getId()).state);
    }

    @Test
    public void theCameraSwitchesBetweenFrontAndBack() throws Exception {
        CallController alice = alice(false);
        alice.enableWebcam(MediaFactory.createCameraTrack("h480p_w640p", "front", 0, true, context, null), null);
        await("camera on", () -> alice.webCamProducer != null);
        // The first switch goes to the back camera and clears the switching flag. The second call
        // is checked right after it returns, so it must reach front without waiting.
        alice.changeWebcam(null);
        await("switched to back", () -> MediaFactory.deviceInfo != null);
        assertEquals("back", ((CameraInfo) MediaFactory.deviceInfo).facingMode);
        assertFalse(alice.session.switching);
        alice.changeWebcam(null);
        assertEquals("front", ((CameraInfo) MediaFactory.deviceInfo).facingMode);
    }

    @Test
    public void theAudioRouteIsListedAndTheChoiceReachesTheCallScreen() {
        // Reporting telephony makes the earpiece a listed route next to the speaker.
        org.robolectric.Shadows.shadowOf(context.getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true);
        AudioRouter router = new AudioRouter(context);
        router.listener = new MultiTypeAdapter(24); // as the application installs it
        RtcEnvironment.audioRouter = router;
        LogWriter screen = new LogWriter((Object) null, 15); // as the group call screen installs it
        MediaFactory.audioDeviceListener = screen;
        router.updateAudioDeviceState();
        java.util.Set<String> routes = new java.util.HashSet<>();
        // getRoutes returns plain objects; each is a RouteEntry carrying the route's name.
        for (Object entry : MediaFactory.getRoutes()) {
            routes.add(((RouteEntry) entry).name);
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("SPEAKER_PHONE", "EARPIECE")), routes);
        // The speaker is the selection the screen hears after the first state update.
        assertEquals("SPEAKER_PHONE", screen.routeName);
        router.selectAudioDevice(AudioRoute.EARPIECE);
        assertEquals("EARPIECE", screen.routeName);
        assertEquals(AudioRoute.EARPIECE, router.selectedDevice);
        // These are static fields, so they are cleared so that later tests do not see this router
        // or listener.
        MediaFactory.audioDeviceListener = null;
        RtcEnvironment.audioRouter = null;
    }

    @Test
    public void networkStatisticsComeFromTheEngine() throws Exception {
        CallController alice = alice(false);
        PeerDriver bob = bob();
        bob.produce("video", new JSONObject());
        await("consumer at Alice", () -> alice.consumers.size() == 1);
        // Statistics fill in over time, so the test waits until consumerStats holds Bob's entry,
        // keyed by his peer id.
        await("stats of Bob's video", () -> alice.statsReport.optJSONObject("consumerStats") != null
                && alice.statsReport.optJSONObject("consumerStats").optJSONObject("bob0001") != null);
        assertTrue(alice.statsReport.getJSONObject("consumerStats").getJSONObject("bob0001").has("video"));
        // lastConsumerStats is keyed by consumer id, and its first report for Bob's consumer has
        // the type inbound-rtp.
        assertEquals("inbound-rtp", alice.lastConsumerStats.getJSONArray(alice.consumers.keySet().iterator().next())
                .getJSONObject(0).getString("type"));
    }

    @Test
    public void aParsedObjectAnswerIsReadIntoObjects() throws Exception {
        alice(false);
        ApiRequest request = new ApiRequest(null);
        // Calls the local API's session endpoint for the room directly, without going through
        // execute.
        request.url = "http://" + server.apiHost() + "/v2/rooms/" + ROOM + "/session";
        request.responseType = 7; // the parsed-object case
        // Header values are lists, so the single token is wrapped in one.
        request.headers.put("Authorization", java.util.Collections.singletonList("test-token"));
        final Object[] outcome = {null};
        request.listener = new ApiRequest.ResponseListener() {
            @Override
            public void onResponse(ApiResult result) {
                outcome[0] = result.result;
            }

            @Override
            public void onError(ApiError error) {
                outcome[0] = error;
            }
        };
        new ApiCallRunnable(request).run();
        // The test waits in case the listener is called later or on another thread.
        await("answer", () -> outcome[0] != null);
        // The parsed answer is a Map whose roomId is this room.
        assertEquals(ROOM, ((Map) outcome[0]).get("roomId"));
    }

    @Test
    public void aClosedStreamTheMemberDoesNotHoldChangesNothing() throws Exception {
        alice(false);
        bob();
        await("Alice sees Bob", () -> remote("Bob") != null);
        ((CallEventListener) GlobalState.callEventListeners.get(0)).onPeerJoined("bob0001", "consumer-unknown");
        assertNull(meeting.presenterId);
    }
}
