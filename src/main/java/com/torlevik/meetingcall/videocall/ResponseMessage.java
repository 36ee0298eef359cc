package com.torlevik.meetingcall.videocall;

/** The server's response to one of our requests: ok with data, or an error code and reason. */
public final class ResponseMessage extends IncomingMessage {
    public long id;
    public boolean ok;
    public long errorCode;
    public String errorReason;

    public ResponseMessage() {
        super(null, 0);
    }

    public ResponseMessage(Object data, int kind) {
        super(data, kind);
    }
}
