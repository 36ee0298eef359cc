package com.torlevik.meetingcall.videocall;

/** The meeting's connection: new, connecting (or reconnecting), connected, closed. */
public enum ConnectionState {
    NEW, CONNECTING, CONNECTED, CLOSED
}
