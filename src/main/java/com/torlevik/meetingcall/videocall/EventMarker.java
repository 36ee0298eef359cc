package com.torlevik.meetingcall.videocall;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets the EventType be read through reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventMarker {
    EventType value();
}
