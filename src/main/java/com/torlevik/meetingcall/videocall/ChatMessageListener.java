package com.torlevik.meetingcall.videocall;

/** Hears the messages of the pub/sub topics it is registered for. */
public interface ChatMessageListener {
    void handle(ChatMessage message);
}
