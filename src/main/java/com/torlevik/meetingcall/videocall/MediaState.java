package com.torlevik.meetingcall.videocall;

/** Whether the media device is ready to produce. */
public final class MediaState {
    public boolean ready;
}
