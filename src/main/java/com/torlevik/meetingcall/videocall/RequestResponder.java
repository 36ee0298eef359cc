/*
 * Builds the reply to one RequestMessage and sends it over the peer's transport, carrying the
 * request's id so the server can match the reply to its request. The answered flag lets only the
 * first accept or reject send anything; later calls return silently.
 */
package com.torlevik.meetingcall.videocall;

import org.json.JSONException;
import org.json.JSONObject;

/** Answers one server request over the peer's socket, once. */
public final class RequestResponder {
    public final Peer peer;
    public final RequestMessage request;
    public boolean answered;

    public RequestResponder(Peer peer, RequestMessage request) {
        this.peer = peer;
        this.request = request;
    }

    public void accept(JSONObject data) {
        if (answered) return;
        answered = true;
        JSONObject response = new JSONObject();
        try {
            response.put("response", true);
            response.put("id", request.id);
            response.put("ok", true);
            // Null data becomes an empty object, so an accept without data still sends a data
            // field.
            response.put("data", data != null ? data : new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        peer.transport.sendMessage(response);
    }

    public void accept() {
        accept(null);
    }

    public void reject(long code, String reason) {
        if (answered) return;
        answered = true;
        JSONObject response = new JSONObject();
        try {
            response.put("response", true);
            response.put("id", request.id);
            response.put("ok", false);
            response.put("errorCode", code);
            response.put("errorReason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        peer.transport.sendMessage(response);
    }

    /**
     * A reject without a code uses error code 403.
     */
    public void reject(String reason) {
        reject(403, reason);
    }
}
