package com.torlevik.meetingcall.videocall;

/**
 * The value class of DeviceState: the device state of a crash-report event.
 */
public final class DeviceStateImpl extends DeviceState {
}
