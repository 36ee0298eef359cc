package com.torlevik.meetingcall.videocall;

/**
 * A named file attached to a crash report; FileContents holds its name and bytes.
 */
public abstract class FileBase {
}
