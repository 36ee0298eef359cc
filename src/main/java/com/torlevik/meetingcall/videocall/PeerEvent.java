package com.torlevik.meetingcall.videocall;

/** An event of a peer (joined, left, changed) with the peer's id. */
public final class PeerEvent {
    public final String peerId;

    public PeerEvent(String peerId) {
        this.peerId = peerId;
    }
}
