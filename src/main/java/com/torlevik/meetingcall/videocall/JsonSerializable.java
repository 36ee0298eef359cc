package com.torlevik.meetingcall.videocall;

import org.json.JSONObject;

/** Fills the body of a request. */
public interface JsonSerializable {
    void populate(JSONObject body);
}
