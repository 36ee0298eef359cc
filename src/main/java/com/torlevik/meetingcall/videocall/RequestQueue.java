package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;

/** The subscribed requests of a controller; clearing disposes them all. */
public final class RequestQueue {
    private final ArrayList<CallbackPair> items = new ArrayList<>();

    public synchronized void add(CallbackPair pair) {
        items.add(pair);
    }

    public synchronized void clear() {
        for (CallbackPair pair : items) {
            pair.dispose();
        }
        items.clear();
    }
}
