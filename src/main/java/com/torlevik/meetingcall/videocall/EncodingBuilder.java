package com.torlevik.meetingcall.videocall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The video layers to send for a width and height: with simulcast three layers (quarter, half and
 * full size) that share maxBitrate 1:2:4; without, one layer.
 * Each layer is {rid, maxBitrate, scaleResolutionDownBy, maxFramerate}.
 */
public final class EncodingBuilder {
    private EncodingBuilder() {
    }

    public static JSONArray build(int width, int height, JSONObject options) throws JSONException {
        JSONObject encoding = options.getJSONObject("videoEncoding");
        int maxBitrate = encoding.getInt("maxBitrate");
        int maxFramerate = encoding.getInt("maxFramerate");
        JSONArray layers = new JSONArray();
        if (!options.optBoolean("simulcast")) {
            layers.put(layer("r0", maxBitrate, 1.0, maxFramerate));
            return layers;
        }
        // the smaller side decides how many layers still make sense
        int smaller = Math.min(width, height);
        int count = smaller >= 360 ? 3 : smaller >= 180 ? 2 : 1;
        int shares = (1 << count) - 1;
        for (int i = 0; i < count; i++) {
            double scale = Math.pow(2, count - 1 - i);
            int bitrate = (int) ((long) maxBitrate * (1 << i) / shares);
            layers.put(layer("r" + i, bitrate, scale, maxFramerate));
        }
        return layers;
    }

    private static JSONObject layer(String rid, int maxBitrate, double scale, int maxFramerate) throws JSONException {
        JSONObject layer = new JSONObject();
        layer.put("rid", rid);
        layer.put("maxBitrate", maxBitrate);
        layer.put("scaleResolutionDownBy", scale);
        layer.put("maxFramerate", maxFramerate);
        return layer;
    }
}
