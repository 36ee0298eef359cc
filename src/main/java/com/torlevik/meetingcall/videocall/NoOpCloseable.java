/*
 * AutoCloseable whose close does nothing and throws no checked exception.
 */
package com.torlevik.meetingcall.videocall;

public interface NoOpCloseable extends AutoCloseable {
    @Override
    default void close() {}
}
