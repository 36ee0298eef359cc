package com.torlevik.meetingcall.videocall;

/**
 * The attribute processing that keeps every attribute, as the shared mainThread instance.
 */
public final class ThreadHolder extends MainThreadBase {
    public static final ThreadHolder mainThread = new ThreadHolder();

    @Override
    public final String toString() {
        return "NoopAttributesProcessor";
    }
}
