package com.torlevik.meetingcall.videocall;

/**
 * Base of the static sequence helpers; declares nothing.
 */
public abstract class SequenceHelpers {
}
