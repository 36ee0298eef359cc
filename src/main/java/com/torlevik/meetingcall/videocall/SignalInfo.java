package com.torlevik.meetingcall.videocall;

/**
 * The signal of a crash-report event; SignalInfoImpl is its value class. No part of the app sets or reads a
 * field of it, so it has none.
 */
public abstract class SignalInfo {
}
