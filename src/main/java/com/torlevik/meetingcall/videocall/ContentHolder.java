package com.torlevik.meetingcall.videocall;

/**
 * The log content of a crash-report event; SimpleContentHolder holds the text.
 */
public abstract class ContentHolder {
}
