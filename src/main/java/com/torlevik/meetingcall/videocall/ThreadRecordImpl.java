/*
 * An immutable crash-report thread record, set once by its constructor. The frames list is stored
 * as passed, not copied.
 */
package com.torlevik.meetingcall.videocall;

import java.util.List;

/**
 * A thread's name, importance and stack frames.
 */
public final class ThreadRecordImpl extends ThreadRecord {
    public final String name;
    public final int importance;
    public final List frames;

    public ThreadRecordImpl(String name, int importance, List frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
