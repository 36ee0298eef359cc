package com.torlevik.meetingcall.videocall;

import java.util.concurrent.ConcurrentHashMap;

/** The latest pause/resume state of each consumer. */
public final class EventQueue {
    public final ConcurrentHashMap<String, ConsumerStateRequest> latest = new ConcurrentHashMap<>();

    public void post(ConsumerStateRequest event) {
        latest.put(event.consumerId, event);
    }
}
