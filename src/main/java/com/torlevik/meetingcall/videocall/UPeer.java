/*
 * Stores peer under peerId in the map of the SessionMapHolder it is given, replacing any earlier
 * entry under that id.
 */
package com.torlevik.meetingcall.videocall;

import org.json.JSONObject;

/** Adds or replaces a peer in the peers map (SessionMapHolder). */
public final class UPeer implements PeerOperation {
    public final String peerId;
    public final JSONObject peer;
    public final int kind;

    public UPeer(String peerId, JSONObject peer, int kind) {
        this.peerId = peerId;
        this.peer = peer;
        this.kind = kind;
    }

    /**
     * state must be a SessionMapHolder, or the cast throws ClassCastException.
     */
    @Override
    public void accept(Object state) {
        ((SessionMapHolder) state).map.put(peerId, peer);
    }
}
