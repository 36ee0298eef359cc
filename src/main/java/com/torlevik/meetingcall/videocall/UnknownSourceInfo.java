package com.torlevik.meetingcall.videocall;

/**
 * The source of a registration that was not recorded.
 */
public final class UnknownSourceInfo implements SourceInfo {
    public static final UnknownSourceInfo INSTANCE = new UnknownSourceInfo();

    @Override
    public final String describe() {
        return "\tat unknown source\n";
    }

    @Override
    public final String toString() {
        return "unknown source";
    }
}
