package com.torlevik.meetingcall.videocall;

/**
 * Takes no parameters and returns an untyped Object.
 */
public interface ValueSupplier {
    /**
     * Gets a result.
     *
     * @return a result
     */
    Object get();
}
