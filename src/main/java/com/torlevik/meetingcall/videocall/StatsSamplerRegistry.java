package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;

import org.json.JSONObject;

/** The stats samplers of the meeting. */
public final class StatsSamplerRegistry {
    public final ArrayList listeners = new ArrayList();

    /** A sampler for the source (a producer's or consumer's stats), kept here until cleared. */
    public synchronized StatsSampler register(Object source, JSONObject info) {
        StatsSampler callback = new StatsSampler(source, info);
        listeners.add(callback);
        return callback;
    }

    /** Stops and forgets every sampler. */
    public synchronized void clear() {
        for (Object callback : listeners) {
            ((StatsSampler) callback).notifyCallback();
        }
        listeners.clear();
    }
}
