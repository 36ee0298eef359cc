/*
 * Callback with one hook for an incoming message and one for raw JSON.
 */
package com.torlevik.meetingcall.videocall;

import org.json.JSONObject;

public interface JsonEventHandler {
    void onEventReceived(IncomingMessage event);

    void onJsonReceived(JSONObject json);
}
