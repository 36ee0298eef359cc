/*
 * Delivers one string to each listener registered on the owner's room context: onCallStateChanged
 * when kind is 0, and onIgnoredEvent for any other kind.
 */
package com.torlevik.meetingcall.videocall;

/** Tells the app's listeners a state string (kind 0, onCallStateChanged) or an event they ignore. */
public final class IdTask implements Runnable {
    public final MeetingEventHandler owner;
    public final String value;
    public final int kind;

    public IdTask(MeetingEventHandler owner, String value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The loop runs over a copy, so a listener added or removed during delivery doesn't
        // disturb it.
        for (JsonListener listener : new java.util.ArrayList<JsonListener>(owner.roomContext.eventListeners)) {
            if (kind == 0) {
                listener.onCallStateChanged(value);
            } else {
                listener.onIgnoredEvent(value);
            }
        }
    }
}
