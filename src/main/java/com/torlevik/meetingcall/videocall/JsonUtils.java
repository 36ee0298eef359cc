package com.torlevik.meetingcall.videocall;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers that never throw checked exceptions, and the encoder presets of the meeting engine.
 */
public class JsonUtils {
    /** Puts value under key; a failure (e.g. a NaN number) is only logged. */
    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            AppLog.log("JsonUtils.put " + key + ": " + e.getMessage(), "ERROR");
        }
    }

    public static void putSafe(JSONObject json, String key, Object value) {
        put(json, key, value);
    }

    public static void putString(JSONObject json, String key, String value) {
        put(json, key, value);
    }

    /** Parses text as an object; invalid or empty text gives an empty object. */
    public static JSONObject parse(String text) {
        if (text == null || text.isEmpty()) return new JSONObject();
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            AppLog.log("JsonUtils.parse: " + e.getMessage(), "ERROR");
            return new JSONObject();
        }
    }

    public static JSONObject parseObject(String text) {
        return parse(text);
    }

    public static JSONObject toJson(String text) {
        return parse(text);
    }

    public static JSONObject toJsonObject(String text) {
        return parse(text);
    }

    private static JSONObject preset(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            put(json, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return json;
    }

    /** Camera presets by name: height, width, frameRate and bitrate, all Integer. */
    public static JSONObject getVideoConfig() {
        JSONObject json = new JSONObject();
        put(json, "h90p_w160p", preset("height", 90, "width", 160, "frameRate", 15, "bitrate", 60000));
        put(json, "h180p_w320p", preset("height", 180, "width", 320, "frameRate", 15, "bitrate", 120000));
        put(json, "h216p_w384p", preset("height", 216, "width", 384, "frameRate", 15, "bitrate", 180000));
        put(json, "h360p_w640p", preset("height", 360, "width", 640, "frameRate", 20, "bitrate", 300000));
        put(json, "h480p_w640p", preset("height", 480, "width", 640, "frameRate", 25, "bitrate", 400000));
        put(json, "h480p_w720p", preset("height", 480, "width", 720, "frameRate", 30, "bitrate", 450000));
        put(json, "h720p_w960p", preset("height", 720, "width", 960, "frameRate", 30, "bitrate", 1500000));
        put(json, "h720p_w1280p", preset("height", 720, "width", 1280, "frameRate", 30, "bitrate", 2000000));
        return json;
    }

    public static JSONObject getVideoConfigs() {
        return getVideoConfig();
    }

    /** Microphone presets by name: stereo, fec, dtx, maxPlaybackRate, packetTime and bitRate. */
    public static JSONObject getAudioConfig() {
        JSONObject json = new JSONObject();
        put(json, "speech_low_quality", preset("stereo", false, "fec", true, "dtx", true, "maxPlaybackRate", 16000, "packetTime", 20, "bitRate", 16000));
        put(json, "speech_standard", preset("stereo", false, "fec", true, "dtx", true, "maxPlaybackRate", 24000, "packetTime", 20, "bitRate", 24000));
        put(json, "music_standard", preset("stereo", false, "fec", true, "dtx", false, "maxPlaybackRate", 48000, "packetTime", 20, "bitRate", 40000));
        put(json, "high_quality", preset("stereo", true, "fec", true, "dtx", false, "maxPlaybackRate", 48000, "packetTime", 20, "bitRate", 128000));
        return json;
    }

    /**
     * Checks that offset..offset+byteCount lies within an array or buffer of the given size.
     */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Reads source through a buffer.
     */
    public static BufferedInput bufferOf(okio.Source source) {
        return new BufferedInput(source);
    }
}
