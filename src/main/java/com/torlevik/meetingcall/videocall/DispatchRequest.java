package com.torlevik.meetingcall.videocall;

/**
 * One outcome event handed to DispatchHandler.dispatch.
 */
public class DispatchRequest {
}
