package com.torlevik.meetingcall.videocall;

/**
 * A logger for one tag under the name the engine's callers use: the same as {@link LogWriter}.
 */
public final class TaggedLogger extends LogWriter {
    public TaggedLogger(String tag) {
        super(tag);
    }
}
