package com.torlevik.meetingcall.videocall;

/**
 * The static data of a crash-report session, handed on with the session's id, generator and
 * start time when a native session is prepared.
 */
public final class CrashlyticsMetadata {
}
