package com.torlevik.meetingcall.videocall;

/**
 * Builds a result.
 */
public interface BuilderSource {
    BuildResult build();
}
