package com.torlevik.meetingcall.videocall;

/** A consumer paused (1) or resumed (3), by the local side or the remote one. */
public final class ConsumerStateRequest {
    public final String consumerId;
    public final String origin;
    public final int state;

    public ConsumerStateRequest(String consumerId, String origin, int state) {
        this.consumerId = consumerId;
        this.origin = origin;
        this.state = state;
    }
}
