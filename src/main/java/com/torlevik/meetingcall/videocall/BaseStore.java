package com.torlevik.meetingcall.videocall;

/**
 * Base of store types; declares nothing.
 */
public class BaseStore {
}
