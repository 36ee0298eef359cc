package com.torlevik.meetingcall.videocall;

/** A request from the server, answered through a RequestResponder. */
public final class RequestMessage extends IncomingMessage {
    public long id;

    public RequestMessage(Object data, int kind) {
        super(data, kind);
    }
}
