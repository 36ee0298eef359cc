package com.torlevik.meetingcall.videocall;

/**
 * One loaded binary of a crash-report event; BinaryImageImpl is its value class. No part of the app sets or reads a
 * field of it, so it has none.
 */
public abstract class BinaryImage {
}
