package com.torlevik.meetingcall.videocall;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler for a player request. Kind 1 handles the fetched tags: on success the "tags"
 * object of the reply replaces the user's current tags and the fetch counts as a server success.
 */
public final class PlayerCallback extends com.onesignal.OneSignalRestClient {
    public final PlayerManager manager;
    public final int kind;

    public PlayerCallback(PlayerManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(String response) {
        PushManager.serverSuccess = true;
        try {
            JSONObject reply = new JSONObject(response);
            if (reply.has("tags")) {
                synchronized (manager.lock) {
                    JSONObject tags = new JSONObject();
                    tags.put("tags", reply.optJSONObject("tags"));
                    manager.getCurrentUserState().merge(tags);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
