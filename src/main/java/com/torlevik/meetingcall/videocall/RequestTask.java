package com.torlevik.meetingcall.videocall;

/** A data channel (kind 0) or producer (kind 1) event of a participant; the app has no listener for it. */
public final class RequestTask implements Runnable {
    public final MeetingEventHandler owner;
    public final String participantId;
    public final Span span;
    public final int kind;

    public RequestTask(MeetingEventHandler owner, String participantId, Span span, int kind) {
        this.owner = owner;
        this.participantId = participantId;
        this.span = span;
        this.kind = kind;
    }

    @Override
    public void run() {
        LogFactory.log("participant event", kind, participantId);
    }
}
