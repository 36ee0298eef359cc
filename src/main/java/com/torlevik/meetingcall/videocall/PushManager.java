package com.torlevik.meetingcall.videocall;

/**
 * The push channel's user state; its player id is the push SDK's user id.
 */
public final class PushManager extends PlayerManager {
    /** Set once the tags were fetched from the server. */
    public static boolean serverSuccess;

    public PushManager(ChannelType channel) {
        super(channel);
    }

    @Override
    public final String getPlayerId() {
        return com.onesignal.OneSignal.getUserId();
    }
}
