package com.torlevik.meetingcall.videocall;

/**
 * Holds the matching settings in force.
 */
public final class MatchContext {
    public static final MatchSettings settings = new MatchSettings();

    private MatchContext() {
    }
}
