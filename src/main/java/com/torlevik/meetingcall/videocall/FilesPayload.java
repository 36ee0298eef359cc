package com.torlevik.meetingcall.videocall;

/**
 * The files attached to a crash report; FilesPayloadImpl is its value class. No part of the app sets or reads a
 * field of it, so it has none.
 */
public abstract class FilesPayload {
}
