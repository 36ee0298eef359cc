package com.torlevik.meetingcall.videocall;

/** The two peers that a one-to-one layout shows. */
public final class PeerInfo {
    public String firstPeerId;
    public String secondPeerId;
}
