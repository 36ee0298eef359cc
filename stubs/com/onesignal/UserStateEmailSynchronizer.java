package com.onesignal;

import com.torlevik.meetingcall.videocall.ChannelType;
import com.torlevik.meetingcall.videocall.PlayerManager;

/**
 * Stand-in for OneSignal's email channel user state; its player id is the email subscription id.
 */
public final class UserStateEmailSynchronizer extends PlayerManager {
    public UserStateEmailSynchronizer(ChannelType channel) {
        super(channel);
    }

    @Override
    public final String getPlayerId() {
        return OneSignal.emailId;
    }
}
