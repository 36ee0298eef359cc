package com.torlevik.meetingcall.videocall;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;

/** The ICE servers as the meeting server sends them: a base64 text of a JSON array. */
public final class Base64Codec {
    private Base64Codec() {
    }

    /** The JSON array that the base64 bytes hold, or an empty array when they hold none. */
    public static JSONArray encode(byte[] base64) {
        try {
            return new JSONArray(new String(Base64.decode(base64, Base64.DEFAULT), "UTF-8"));
        } catch (IllegalArgumentException | JSONException | java.io.UnsupportedEncodingException e) {
            return new JSONArray();
        }
    }
}
