/*
 * Runs a dispatch over the owner's room event listeners, choosing the action by kind. The listener
 * collection is read when run executes, not at construction, so listeners added in between are
 * included.
 */
package com.torlevik.meetingcall.videocall;

import org.json.JSONObject;

public final class DispatchTask2 implements Runnable {
    public final int kind;
    public final MeetingEventHandler owner;
    public final JSONObject payload;

    /**
     * payload is read only by kind 3; other kinds ignore it, so it may be null for them.
     */
    public DispatchTask2(MeetingEventHandler owner, JSONObject payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        MeetingEventHandler meetingEventHandler = this.owner;
        // only kind 3 delivers anything; the other kinds just null-check each listener
        switch (this.kind) {
            case 0:
                // Every element must be a JsonListener or iteration throws
                // ClassCastException. getClass() throws on a null element.
                for (JsonListener listener : meetingEventHandler.roomContext.eventListeners) {
                    listener.getClass();
                }
                return;
            case 1:
                for (JsonListener listener : meetingEventHandler.roomContext.eventListeners) {
                    listener.getClass();
                }
                return;
            case 2:
                for (JsonListener listener : meetingEventHandler.roomContext.eventListeners) {
                    listener.getClass();
                }
                return;
            case 3:
                for (JsonListener listener : meetingEventHandler.roomContext.eventListeners) {
                    // Each listener receives the same JSONObject instance, so a listener that
                    // mutates it changes what later listeners see; an exception from one listener
                    // stops delivery to the rest.
                    listener.onChatMessage(this.payload);
                }
                return;
            default:
                for (JsonListener listener : meetingEventHandler.roomContext.eventListeners) {
                    listener.getClass();
                }
                return;
        }
    }
}
