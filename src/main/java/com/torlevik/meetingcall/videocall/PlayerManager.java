package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;

/**
 * Keeps one channel's user state: the state last known to the server and the state being changed
 * locally. Subclasses tell the channel's player id.
 */
public abstract class PlayerManager {
    public final Object lock = new Object();
    public final ChannelType channel;
    public final SubscriptionState currentUserState = new SubscriptionState();
    public final SubscriptionState toSyncUserState = new SubscriptionState();
    public final ArrayList<TagListener> listeners = new ArrayList<>();

    public PlayerManager(ChannelType channel) {
        this.channel = channel;
    }

    public final SubscriptionState getCurrentUserState() {
        return currentUserState;
    }

    public final SubscriptionState getSubscriptionState() {
        return toSyncUserState;
    }

    public final void addListener(TagListener tagListener) {
        synchronized (listeners) {
            listeners.add(tagListener);
        }
    }

    public abstract String getPlayerId();
}
