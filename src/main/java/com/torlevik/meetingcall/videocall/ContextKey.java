package com.torlevik.meetingcall.videocall;

/**
 * The key under which a value is stored in a context. Keys are compared by identity.
 */
public interface ContextKey {
}
