package com.torlevik.meetingcall.videocall;

import android.os.Bundle;

import java.util.Set;

/**
 * The analytics events one listener wants to hear about, and that listener.
 */
public final class EventFilter {
    public final Set<String> eventNames;
    public final Listener listener;

    public EventFilter(Set<String> eventNames, Listener listener) {
        this.eventNames = eventNames;
        this.listener = listener;
    }

    /** Told when one of the filtered events was logged; extras hold the event's public name. */
    public interface Listener {
        void onMessageTriggered(int reason, Bundle extras);
    }
}
