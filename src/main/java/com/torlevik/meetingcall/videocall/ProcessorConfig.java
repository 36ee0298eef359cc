package com.torlevik.meetingcall.videocall;

/**
 * Settings shared by the parts built for one animation; holds none of its own yet.
 */
public final class ProcessorConfig {
}
