package com.torlevik.meetingcall.videocall;

import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torlevik.meetingcall.videocall.Language.LangPrefManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import meetingserver.LocalMeetingServer;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Base of the call tests: the local meeting server, the engine pointed at it, and protoo peers in the room. */
abstract class MeetingServerBase {
    LocalMeetingServer server;
    final List<PeerDriver> peers = new ArrayList<>();
    private String room;

    /** Starts the server for the given room and points the engine at it. */
    void startServer(String room) throws Exception {
        this.room = room;
        server = new LocalMeetingServer();
        server.start();
        MediaFactory.apiHost = server.apiHost();
        MediaFactory.secure = false;
    }

    void leavePeers() {
        for (PeerDriver peer : peers) {
            peer.leave();
        }
    }

    /** Ends the engine's call, stops the server and puts the production hosts back. */
    void stopServer() {
        if (GlobalState.controller != null) {
            GlobalState.controller.disconnect();
        }
        server.stop();
        MediaFactory.apiHost = "api.videosdk.live";
        MediaFactory.fallbackSignalHost = "call-api.videosdk.live";
        MediaFactory.secure = true;
        MediaFactory.token = null;
    }

    /** The app services a call screen reads: the language preferences and the audio router. */
    static void startAppServices(Context context) {
        MainApplication.langPrefManager = LangPrefManager.getInstance(context);
        RtcEnvironment.audioRouter = new AudioRouter(context);
        RtcEnvironment.audioRouter.updateAudioDeviceState();
    }

    /** The intent that opens a call screen as the meeting's creator. */
    static Intent callIntent(Context context, Class<?> screen, String room, boolean mic) {
        return new Intent(context, screen)
                .putExtra("token", "test-token").putExtra("meetingId", room)
                .putExtra("participantName", "Alice").putExtra("micEnabled", mic)
                .putExtra("webcamEnabled", false).putExtra("editbool", true);
    }

    static void close(ActivityController<?> controller) {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    PeerDriver peer(String id, String name) throws Exception {
        PeerDriver peer = new PeerDriver(id, name);
        peers.add(peer);
        peer.join(server.signallingHost(), room);
        return peer;
    }
}
