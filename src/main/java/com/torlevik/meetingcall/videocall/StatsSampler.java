/*
 * Runs on the looper of the thread that creates it, or on the main looper if that thread has none.
 * start schedules run one second later, and each run samples once and reposts itself while running
 * stays true. The volatile running flag together with removeCallbacks ends the cycle. The listener
 * list is guarded by the instance lock, so listeners can be added while samples are being
 * delivered.
 */
package com.torlevik.meetingcall.videocall;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Samples one stats source every second once started, and hands each sample, grouped by kind,
 * to its listeners; notifyCallback stops it.
 */
public final class StatsSampler implements Runnable {
    public static final long INTERVAL_MS = 1000;
    public final Object source;
    public final JSONObject info;
    public final ArrayList<StatsListener> listeners = new ArrayList<>();
    private final Handler handler;
    private volatile boolean running;

    public StatsSampler(Object source, JSONObject info) {
        this.source = source;
        this.info = info;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void start() {
        // A second start while already running does nothing, so only one callback chain is ever
        // scheduled.
        if (running) return;
        running = true;
        handler.postDelayed(this, INTERVAL_MS);
    }

    public synchronized void addListener(StatsListener listener) {
        listeners.add(listener);
    }

    /** Stops sampling. */
    public void notifyCallback() {
        running = false;
        handler.removeCallbacks(this);
    }

    /** Reads the source once and hands the sample to the listeners. */
    public void sample() {
        // A source that is not a StatsSource, or one that returns null, produces no sample and no
        // listener call.
        JSONArray stats = source instanceof StatsSource ? ((StatsSource) source).getStats() : null;
        if (stats == null) return;
        JSONObject byKind = new JSONObject();
        for (int i = 0; i < stats.length(); i++) {
            JSONObject entry = stats.optJSONObject(i);
            if (entry == null) continue;
            // Entries without a kind are grouped under "unknown". Worked example: entries of kinds
            // audio, video, audio produce {"audio": [e1, e3], "video": [e2]}.
            String kind = entry.optString("kind", "unknown");
            JSONArray list = byKind.optJSONArray(kind);
            if (list == null) {
                list = new JSONArray();
                JsonUtils.put(byKind, kind, list);
            }
            list.put(entry);
        }
        ArrayList<StatsListener> copy;
        // The copy is taken under the lock, so listeners are called outside it and a listener
        // added meanwhile does not disturb the loop.
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (StatsListener listener : copy) {
            listener.onStatsChanged(byKind);
        }
    }

    @Override
    public void run() {
        if (!running) return;
        sample();
        // running is checked again after sampling, so a notifyCallback that happens during sample
        // stops the repost.
        if (running) handler.postDelayed(this, INTERVAL_MS);
    }
}
