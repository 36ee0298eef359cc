package com.torlevik.meetingcall.videocall;

/**
 * The content of an in-app message.
 */
public final class MessagePayload {
}
