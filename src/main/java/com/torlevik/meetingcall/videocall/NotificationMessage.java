package com.torlevik.meetingcall.videocall;

/** A notification from the server; it needs no answer. */
public final class NotificationMessage extends IncomingMessage {
    public NotificationMessage(Object data, int kind) {
        super(data, kind);
    }
}
