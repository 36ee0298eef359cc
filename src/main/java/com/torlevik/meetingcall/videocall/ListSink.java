package com.torlevik.meetingcall.videocall;

/** A store of the meeting: its current value. */
public final class ListSink extends StateUpdater {
    public ListSink(Object value) {
        super(value);
    }
}
