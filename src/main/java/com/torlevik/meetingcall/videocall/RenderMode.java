/*
 * Three rendering choices: automatic, hardware or software.
 */
package com.torlevik.meetingcall.videocall;

public enum RenderMode {
    AUTOMATIC,
    HARDWARE,
    SOFTWARE
}
