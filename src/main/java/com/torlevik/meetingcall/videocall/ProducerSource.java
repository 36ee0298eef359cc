package com.torlevik.meetingcall.videocall;

/**
 * Where a producer takes its media from.
 */
public interface ProducerSource {
}
