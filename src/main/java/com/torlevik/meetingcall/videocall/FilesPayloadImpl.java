package com.torlevik.meetingcall.videocall;

/**
 * The value class of FilesPayload: the files attached to a crash report.
 */
public final class FilesPayloadImpl extends FilesPayload {
}
