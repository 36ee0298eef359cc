package com.torlevik.meetingcall.videocall;

/** Where a stats sample comes from: a local producer or a remote stream's consumer. */
public enum SampleSource {
    PRODUCER, CONSUMER
}
