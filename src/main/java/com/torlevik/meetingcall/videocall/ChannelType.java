package com.torlevik.meetingcall.videocall;

/**
 * The channels a push user can be reached on.
 */
public enum ChannelType {
    PUSH,
    EMAIL,
    SMS
}
