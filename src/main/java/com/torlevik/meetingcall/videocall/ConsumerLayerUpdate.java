/*
 * Applies a consumer's spatial and temporal layer pair to that consumer's ConsumerStats entry in a
 * LayerStateMap passed to accept, and writes the same pair as JSON through populate.
 */
package com.torlevik.meetingcall.videocall;

import org.json.JSONObject;

/**
 * Carries a consumer's spatial and temporal layer pair. Variant 1 writes the pair into
 * index/count and every other variant writes it into level/score.
 */
public final class ConsumerLayerUpdate implements PeerOperation, JsonSerializable {
    public final int variant;
    public final String consumerId;
    public final int spatialLayer;
    public final int temporalLayer;

    /**
     * The arguments run spatial, temporal, variant, id, which differs from the field order, so
     * swapping the two ints silently swaps the layers.
     */
    public ConsumerLayerUpdate(int spatialLayer, int temporalLayer, int variant, String consumerId) {
        this.variant = variant;
        this.consumerId = consumerId;
        this.spatialLayer = spatialLayer;
        this.temporalLayer = temporalLayer;
    }

    @Override // com.torlevik.meetingcall.videocall.PeerOperation
    public final void accept(Object obj) {
        LayerStateMap layerStateMap;
        ConsumerStats consumerStats;
        switch (this.variant) {
            case 1:
                // The argument must be a LayerStateMap or the cast throws ClassCastException; an
                // unknown consumerId finds no entry and leaves the map unchanged.
                layerStateMap = (LayerStateMap) obj;
                ConsumerStats consumerStats2 = (ConsumerStats) layerStateMap.map.get(this.consumerId);
                if (consumerStats2 != null) {
                    consumerStats2.index = this.spatialLayer;
                    consumerStats2.count = this.temporalLayer;
                    return;
                }
                return;
            default:
                layerStateMap = (LayerStateMap) obj;
                consumerStats = (ConsumerStats) layerStateMap.map.get(this.consumerId);
                if (consumerStats != null) {
                    consumerStats.level = this.spatialLayer;
                    consumerStats.score = this.temporalLayer;
                    return;
                }
                return;
        }
    }

    @Override // com.torlevik.meetingcall.videocall.JsonSerializable
    public final void populate(JSONObject jSONObject) {
        // The variant is not written, so both variants give the same JSON: for example, layers 2
        // and 1 for consumer "c" give consumerId "c", spatialLayer 2, temporalLayer 1.
        JsonUtils.put(jSONObject, "consumerId", this.consumerId);
        JsonUtils.put(jSONObject, "spatialLayer", this.spatialLayer);
        JsonUtils.put(jSONObject, "temporalLayer", this.temporalLayer);
    }
}
