package com.torlevik.meetingcall.videocall;

/** The local participant's state ("me"); updates are applied like StateUpdater's. */
public final class StateHolder extends StateUpdater {
    public StateHolder(Object value) {
        super(value);
    }
}
