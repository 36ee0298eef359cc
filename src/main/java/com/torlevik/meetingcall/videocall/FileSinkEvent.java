package com.torlevik.meetingcall.videocall;

/** Marks the media state ready: the device is loaded and can produce. */
public final class FileSinkEvent implements PeerOperation {
    @Override
    public void accept(Object state) {
        ((MediaState) state).ready = true;
    }
}
