package com.torlevik.meetingcall.videocall;

/**
 * The device part of a crash-report session. No part of the app sets or reads a field of it, so it
 * has none.
 */
public final class DeviceInfoImpl {
}
