package com.torlevik.meetingcall.videocall;

/**
 * The user of a crash-report session; UserIdentifier holds the id.
 */
public abstract class Identifier {
}
