package com.torlevik.meetingcall.videocall;

/**
 * The key that identifies a lazily loaded resource.
 */
public interface ResourceKey {
}
