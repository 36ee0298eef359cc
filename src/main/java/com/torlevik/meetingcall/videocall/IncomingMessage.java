package com.torlevik.meetingcall.videocall;

/**
 * A protoo message from the server: its data object and, for notifications, its method, which is
 * also the key that message handlers are registered under.
 */
public class IncomingMessage {
    public Object data;
    public String method;
    public String key;
    public final int kind;

    public IncomingMessage(Object data, int kind) {
        this.data = data;
        this.kind = kind;
    }
}
