package com.torlevik.meetingcall.videocall;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The meeting as the app sees it: its id, the local participant, the remote participants by id,
 * the presenter, the pub/sub and the app's listeners. The operations are static and act on the one
 * controller of the process (GlobalState.controller).
 */
public final class CallContext {
    public final String meetingId;
    public final Participant localParticipant;
    public final Map<String, Participant> participants = new ConcurrentHashMap<>();
    public final List<JsonListener> eventListeners = new ArrayList<>();
    public String presenterId;
    public final ChatClient chatClient;

    public CallContext(String meetingId, Participant localParticipant, ChatClient chatClient) {
        this.meetingId = meetingId;
        this.localParticipant = localParticipant;
        this.chatClient = chatClient;
    }

    public void addEventListener(JsonListener listener) {
        if (!eventListeners.contains(listener)) eventListeners.add(listener);
    }

    public void removeEventListener(JsonListener listener) {
        eventListeners.remove(listener);
    }

    /** Connects and joins the meeting. */
    public static void join() {
        GlobalState.controller.join();
    }

    /** Leaves the meeting; the others see this participant leave. */
    public static void leave() {
        GlobalState.controller.leave();
    }

    /** Ends the meeting for everyone. */
    public static void endMeeting() {
        GlobalState.controller.endMeeting();
    }

    /** Shares the screen; data is the screen-capture permission result. */
    public static void enableScreenShare(Intent data) {
        GlobalState.controller.enableScreenShare(data);
    }

    public static void disableScreenShare() {
        GlobalState.controller.disableScreenShare(null);
    }

    /** Resumes every paused remote stream. */
    public static void reset() {
        GlobalState.controller.resumeAllConsumers();
    }

    /** Turns the microphone off. */
    public static void resetState() {
        GlobalState.controller.disableMic(null);
    }
}
