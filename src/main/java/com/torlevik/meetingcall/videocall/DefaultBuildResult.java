package com.torlevik.meetingcall.videocall;

/**
 * The default result of a builder.
 */
public final class DefaultBuildResult implements BuildResult {
}
