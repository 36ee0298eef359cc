package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;

import org.json.JSONObject;

/** The stats samplers of the meeting. */
public final class ListenerRegistry2 {
    public final ArrayList listeners = new ArrayList();

    /** A sampler for the source (a producer's or consumer's stats), kept here until cleared. */
    public synchronized Callback3 register(Object source, JSONObject info) {
        Callback3 callback = new Callback3(source, info);
        listeners.add(callback);
        return callback;
    }

    /** Stops and forgets every sampler. */
    public synchronized void clear() {
        for (Object callback : listeners) {
            ((Callback3) callback).notifyCallback();
        }
        listeners.clear();
    }
}
