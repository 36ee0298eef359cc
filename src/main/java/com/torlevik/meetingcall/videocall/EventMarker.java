/*
 * Runtime-visible annotation that tags an element with a lifecycle event.
 */
package com.torlevik.meetingcall.videocall;

import androidx.lifecycle.Lifecycle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventMarker {
    Lifecycle.Event value();
}
