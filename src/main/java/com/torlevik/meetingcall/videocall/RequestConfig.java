package com.torlevik.meetingcall.videocall;

/**
 * How a DispatchHandler sends its requests.
 */
public interface RequestConfig {
}
