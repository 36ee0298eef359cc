package com.torlevik.meetingcall.videocall;

/**
 * Base of request types; declares nothing.
 */
public class BaseRequest {
}
