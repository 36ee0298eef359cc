package com.torlevik.meetingcall.videocall;

import io.github.garvitia.mediasoup.Producer;

import org.json.JSONArray;
import org.json.JSONException;

public final class ProducerStats implements StatsSource {
    public Producer producer;

    /**
     * Returns null when producer.isClosed() is true or the stats string is not valid JSON.
     */
    @Override
    public final JSONArray getStats() {
        Producer producer2 = this.producer;
        JSONArray jSONArray = null;
        try {
            if (!producer2.isClosed()) {
                jSONArray = new JSONArray(producer2.getStats());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONArray;
    }
}
