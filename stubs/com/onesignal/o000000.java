package com.onesignal;

import com.torlevik.meetingcall.videocall.ChannelType;
import com.torlevik.meetingcall.videocall.PlayerManager;

/**
 * Stand-in for OneSignal's SMS channel user state; its player id is the SMS subscription id.
 */
public final class o000000 extends PlayerManager {
    public o000000(ChannelType channel) {
        super(channel);
    }

    @Override
    public final String getPlayerId() {
        return OneSignal.smsId;
    }
}
