/*
 * Handles each stats callback for one producer by choosing the "video" key for kind 2 and the
 * "audio" key otherwise. The latest entry array always goes into lastProducerStats, and every
 * fifth call also appends its entries to statsReport.producerStats under that key. The counter is
 * a one-element array, so its count lives outside this object and carries across calls. A
 * JSONException is logged and that sample is dropped without the counter moving.
 */
package com.torlevik.meetingcall.videocall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records a local producer's stats in controller.statsReport under producerStats, then audio (mic,
 * kinds 0 and 1) or video (webcam, kind 2); every fifth sample is kept, the latest always in
 * lastProducerStats.
 */
public final class ProducerStatsCallback implements StatsListener {
    public final CallController controller;
    public final int[] counter;
    public final int kind;

    public ProducerStatsCallback(CallController controller, int[] counter, int kind) {
        this.controller = controller;
        this.counter = counter;
        this.kind = kind;
    }

    @Override
    public void onStatsChanged(JSONObject stats) {
        String key = kind == 2 ? "video" : "audio";
        CallController cc = this.controller;
        try {
            JSONArray entries = stats.optJSONArray(key);
            // A sample without this key returns before the counter moves, so it does not count
            // toward the every-fifth rule.
            if (entries == null) return;
            if (!cc.statsReport.has("producerStats")) {
                JsonUtils.put(cc.statsReport, "producerStats", new JSONObject());
            }
            JSONObject producerStats = cc.statsReport.getJSONObject("producerStats");
            if (!producerStats.has(key)) {
                JsonUtils.put(producerStats, key, new JSONArray());
            }
            JsonUtils.put(cc.lastProducerStats, key, entries);
            // With the counter at 0 the entries are appended. At 1 through 4 only
            // lastProducerStats changes, and at 5 the entries are appended again.
            if (counter[0] % 5 == 0) {
                for (int i = 0; i < entries.length(); i++) {
                    producerStats.getJSONArray(key).put(entries.getJSONObject(i));
                }
            }
            counter[0]++;
        } catch (JSONException e) {
            AppLog.log("error in producer onStatsChanged \n " + e.getMessage(), "DEBUG");
        }
    }
}
