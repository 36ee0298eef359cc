package com.torlevik.meetingcall.videocall;

import org.json.JSONObject;

/**
 * The user's tags and whether the last fetch from the server succeeded.
 */
public final class TagsResult {
    public boolean serverSuccess;
    public JSONObject tags;
}
