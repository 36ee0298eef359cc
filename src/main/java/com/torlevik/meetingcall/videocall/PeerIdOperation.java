/*
 * Applies one fixed action, chosen by kind, to a target object using the stored peer id, and
 * writes that id into JSON under the key peerId. The caller must pass a target of the type that
 * the kind expects, or the cast throws a ClassCastException.
 */
package com.torlevik.meetingcall.videocall;

import android.text.TextUtils;

import org.json.JSONObject;

public final class PeerIdOperation implements PeerOperation, JsonSerializable {
    public final int kind;
    public final String peerId;

    public PeerIdOperation(String peerId, int kind) {
        this.kind = kind;
        this.peerId = peerId;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        String str = this.peerId;
        // Kinds 3 and 6, and any kind not listed, remove the id from a map. Kind 4 sets the first
        // peer id, and kind 5 clears whichever peer slots hold the id.
        switch (i) {
            case 3:
                ((ConcurrentStore) obj).map.remove(str);
                return;
            case 4:
                ((PeerInfo) obj).firstPeerId = str;
                return;
            case 5:
                PeerInfo peerInfo = (PeerInfo) obj;
                // A null or empty id clears nothing, and both slots are cleared when both match.
                if (!TextUtils.isEmpty(str) && str.equals(peerInfo.firstPeerId)) {
                    peerInfo.firstPeerId = null;
                }
                if (!TextUtils.isEmpty(str) && str.equals(peerInfo.secondPeerId)) {
                    peerInfo.secondPeerId = null;
                    return;
                }
                return;
            case 6:
                ((SessionMapHolder) obj).map.remove(str);
                return;
            default:
                ((LayerStateMap) obj).map.remove(str);
                return;
        }
    }

    @Override
    public final void populate(JSONObject jSONObject) {
        JsonUtils.putString(jSONObject, "peerId", this.peerId);
    }
}
