/*
 * Adapts a mediasoup consumer to the stats provider contract by parsing the consumer's stats
 * string into a JSON array.
 */
package com.torlevik.meetingcall.videocall;

import io.github.garvitia.mediasoup.Consumer;

import org.json.JSONArray;
import org.json.JSONException;

public final class ConsumerStats implements StatsProvider {
    public int index;
    public int count;
    public Consumer consumer;
    public int level;
    public int score;

    @Override // com.torlevik.meetingcall.videocall.StatsProvider
    public final JSONArray getStats() {
        Consumer consumer = this.consumer;
        // Stays null when the consumer is closed or its stats fail to parse, so callers must
        // handle a null result.
        JSONArray stats = null;
        try {
            if (!consumer.isClosed()) {
                stats = new JSONArray(consumer.getStats());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stats;
    }
}
