package com.torlevik.meetingcall.videocall;

/** The local participant as the meeting state knows it: peer id, name, and whether it is sharing. */
public final class ParticipantInfo {
    public String peerId;
    public String displayName;
    public boolean sharing;
    public int shareState;
}
