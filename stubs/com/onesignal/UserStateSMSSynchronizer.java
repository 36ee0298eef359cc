package com.onesignal;

import com.torlevik.meetingcall.videocall.ChannelType;
import com.torlevik.meetingcall.videocall.PlayerManager;

/**
 * Stand-in for OneSignal's SMS channel user state; its player id is the SMS subscription id.
 */
public final class UserStateSMSSynchronizer extends PlayerManager {
    public UserStateSMSSynchronizer(ChannelType channel) {
        super(channel);
    }

    @Override
    public final String getPlayerId() {
        return OneSignal.smsId;
    }
}
