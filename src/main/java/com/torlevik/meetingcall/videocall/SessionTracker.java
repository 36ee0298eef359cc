/*
 * Tracks a session by id, records timestamped events and flushes them.
 */
package com.torlevik.meetingcall.videocall;

public interface SessionTracker {

    String getSessionId();

    void record(
            long wall,
            String event
    );

    void flush();
}
