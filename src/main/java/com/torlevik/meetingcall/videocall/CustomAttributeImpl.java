package com.torlevik.meetingcall.videocall;

/**
 * The value class of CustomAttribute: one custom key and value of a crash-report event.
 */
public final class CustomAttributeImpl extends CustomAttribute {
}
