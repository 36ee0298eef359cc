package com.torlevik.meetingcall.videocall;

/**
 * A push SDK tracker of what led to a session: kind 0 notifications, kind 1 in-app messages. It
 * starts with no influences.
 */
public final class ConfigKey extends com.onesignal.influence.data.OSChannelTracker {
    public final int kind;

    public ConfigKey(int kind) {
        this.kind = kind;
    }
}
