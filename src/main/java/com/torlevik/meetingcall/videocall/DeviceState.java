package com.torlevik.meetingcall.videocall;

/**
 * The device state of a crash-report event; DeviceStateImpl is its value class. No part of the app sets or reads a
 * field of it, so it has none.
 */
public abstract class DeviceState {
}
