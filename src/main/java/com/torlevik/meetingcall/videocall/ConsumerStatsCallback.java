/*
 * Collects WebRTC stats for one remote consumer into the controller's shared JSON report. The
 * report is nested as consumerStats, then peerId, then a key, and any missing level is created on
 * demand. Each callback also stores the latest stats array in lastConsumerStats under the consumer
 * id. The int[] counter is held by reference, so its count lives outside this object and
 * increments once per successfully parsed callback.
 */
package com.torlevik.meetingcall.videocall;

import io.github.garvitia.mediasoup.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConsumerStatsCallback implements StatsListener {

    public final CallController controller;

    public final String appData;

    public final String kind;

    public final String peerId;

    public final Consumer consumer;

    public final int[] counter;

    public ConsumerStatsCallback(CallController callController, String appData, String kind, String peerId, Consumer consumer, int[] counter) {
        this.controller = callController;
        this.appData = appData;
        this.kind = kind;
        this.peerId = peerId;
        this.consumer = consumer;
        this.counter = counter;
    }

    @Override
    public final void onStatsChanged(JSONObject stats) {
        String statsKey = "share";
        CallController callController = this.controller;
        try {
            // appData is parsed on every call, and invalid JSON lands in the JSONException handler
            // below. For the key, shared media maps audio to "shareAudio" and anything else to
            // "share", while non-shared media uses the kind. For example, kind "video" with no
            // share flag gives the key "video".
            boolean hasShare = new JSONObject(this.appData).has("share");
            if (hasShare) {
                if (this.kind.equals("audio")) {
                    statsKey = "shareAudio";
                }
            } else {
                statsKey = this.kind;
            }
            if (!callController.statsReport.has("consumerStats")) {
                JsonUtils.put(callController.statsReport, "consumerStats", new JSONObject());
            }
            if (!callController.statsReport.getJSONObject("consumerStats").has(this.peerId)) {
                JsonUtils.put(callController.statsReport.getJSONObject("consumerStats"), this.peerId, new JSONObject());
            }
            if (!callController.statsReport.getJSONObject("consumerStats").getJSONObject(this.peerId).has(statsKey)) {
                JsonUtils.put(callController.statsReport.getJSONObject("consumerStats").getJSONObject(this.peerId), statsKey, new JSONArray());
            }
            // The stats are looked up by the consumer's kind. If that key is missing, a
            // JSONException skips recording and leaves the counter unchanged.
            JSONArray statsArray = stats.getJSONArray((String) this.consumer.kind.getValue());
            JsonUtils.put(callController.lastConsumerStats, this.consumer.getId(), statsArray);
            for (int i = 0; i < statsArray.length(); i++) {
                JSONObject entry = statsArray.getJSONObject(i);
                // only every fifth report is recorded
                if (this.counter[0] % 5 == 0) {
                    callController.statsReport.getJSONObject("consumerStats").getJSONObject(this.peerId).getJSONArray(statsKey).put(entry);
                }
            }
            // The counter is only reached when every lookup above succeeded.
            this.counter[0]++;
        } catch (JSONException e) {
            AppLog.log("error in onNewConsumer :: onStatsChanged \n " + e.getMessage(), "DEBUG");
            e.printStackTrace();
        }
    }
}
