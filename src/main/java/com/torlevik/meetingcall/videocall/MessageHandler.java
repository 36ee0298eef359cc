package com.torlevik.meetingcall.videocall;

/** Handles the server messages of one key. */
public interface MessageHandler {
    void onMessage(IncomingMessage message);
}
