package com.torlevik.meetingcall.videocall;

/** What a stats sample measures: the kinds of stream the stats report keeps apart. */
public enum SampleKind {
    AUDIO, VIDEO, SHARE, SHARE_AUDIO
}
