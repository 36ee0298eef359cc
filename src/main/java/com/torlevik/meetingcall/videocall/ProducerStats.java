package com.torlevik.meetingcall.videocall;

import io.github.garvitia.mediasoup.Producer;

import org.json.JSONArray;
import org.json.JSONException;

public final class ProducerStats implements StatsSource {
    public Producer producer;

    /**
     * Returns null when producer.OooO() is true or the stats string is not valid JSON.
     */
    @Override
    public final JSONArray getStats() {
        Producer producer2 = this.producer;
        JSONArray jSONArray = null;
        try {
            if (!producer2.OooO()) {
                jSONArray = new JSONArray(producer2.OooOO0o());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONArray;
    }
}
