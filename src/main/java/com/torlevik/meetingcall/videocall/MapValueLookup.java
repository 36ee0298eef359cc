/*
 * Looks up the stored key in a store's map, and mode picks the store type. Mode 0 treats the
 * argument as a ConcurrentStore of ProducerStats, and any other mode as a LayerStateMap of
 * ConsumerStats.
 */
package com.torlevik.meetingcall.videocall;

import org.json.JSONArray;

public final class MapValueLookup implements PeerOperation {
    public final int mode;
    public final String key;

    public MapValueLookup(String key, JSONArray jSONArray, int mode) {
        this.mode = mode;
        this.key = key;
    }

    @Override
    public final void accept(Object consumerStats) {
        switch (mode) {
            case 0: {
                ProducerStats producerStats = (ProducerStats) ((ConcurrentStore) consumerStats).map.get(key);
                return;
            }
            default: {
                ConsumerStats consumerStats2 = (ConsumerStats) ((LayerStateMap) consumerStats).map.get(key);
                return;
            }
        }
    }
}
