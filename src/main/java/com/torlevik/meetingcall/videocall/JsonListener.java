package com.torlevik.meetingcall.videocall;

import org.json.JSONObject;

/** What the app hears of its meeting, on the main thread; every method does nothing unless overridden. */
public abstract class JsonListener {
    public void onIgnoredEvent(String event) {
    }

    /** The connection state: "CONNECTED", "DISCONNECTED", "FAILED". */
    public void onCallStateChanged(String state) {
    }

    /** The local participant joined. */
    public void onCallConnected() {
    }

    public void onParticipantJoined(Participant participant) {
    }

    public void onParticipantLeft(Participant participant) {
    }

    /** The participant who shares the screen, or null when nobody does. */
    public void onPresenterChanged(String presenterId) {
    }

    /** The local participant left the meeting (or was removed, or the meeting ended). */
    public void finishCallScreens() {
    }

    public void onChatMessage(JSONObject message) {
    }

    public void onExternalCallStarted() {
    }

    /** The host asks to turn the microphone on. */
    public void onUnmuteRequested(VideoRequest request) {
    }

    /** The host asks to turn the camera on. */
    public void onVideoRequested(VideoRequest request) {
    }
}
