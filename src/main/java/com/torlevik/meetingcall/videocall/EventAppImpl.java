package com.torlevik.meetingcall.videocall;

/**
 * The value class of EventApp: the app state of a crash-report event.
 */
public final class EventAppImpl extends EventApp {
}
