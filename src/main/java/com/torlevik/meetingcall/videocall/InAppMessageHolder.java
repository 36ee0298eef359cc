package com.torlevik.meetingcall.videocall;

/**
 * The in-app message a message view shows.
 */
public final class InAppMessageHolder {
    public final Message inAppMessage;

    public InAppMessageHolder(Message inAppMessage) {
        this.inAppMessage = inAppMessage;
    }

    /** An in-app message and its content. */
    public static final class Message {
        public final MessagePayload payload;

        public Message(MessagePayload payload) {
            this.payload = payload;
        }
    }
}
