package com.torlevik.meetingcall.videocall;

/**
 * A recorded measurement (exemplar) with a long value.
 */
public abstract class LongExemplarBase {
}
