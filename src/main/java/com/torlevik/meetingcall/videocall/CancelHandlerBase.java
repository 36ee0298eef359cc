package com.torlevik.meetingcall.videocall;

import kotlin.jvm.functions.Function1;

/**
 * A handler invoked with the cause when a job is cancelled.
 */
public abstract class CancelHandlerBase implements Function1 {
}
