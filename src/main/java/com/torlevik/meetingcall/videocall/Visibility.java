/*
 * Four levels in declared order, so ordinals run from PUBLIC at 0 to PRIVATE at 3.
 */
package com.torlevik.meetingcall.videocall;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;
    Visibility() { }
}
