package com.torlevik.meetingcall.videocall;

/**
 * The RequestConfig a DispatchHandler is built with.
 */
public class DefaultRequestConfig implements RequestConfig {
}
