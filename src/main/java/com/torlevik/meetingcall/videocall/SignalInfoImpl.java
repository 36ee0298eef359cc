package com.torlevik.meetingcall.videocall;

/**
 * The value class of SignalInfo: the signal of a crash-report event.
 */
public final class SignalInfoImpl extends SignalInfo {
}
