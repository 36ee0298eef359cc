package com.torlevik.meetingcall.videocall;

/**
 * The value class of BinaryImage: one loaded binary of a crash-report event.
 */
public final class BinaryImageImpl extends BinaryImage {
}
