package com.torlevik.meetingcall.videocall;

import kotlin.jvm.functions.Function1;

/**
 * Invoked with the new Configuration when the device configuration changes.
 */
public interface ConfigurationCallback extends Function1 {
}
