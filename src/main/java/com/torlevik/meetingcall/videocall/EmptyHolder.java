/*
 * Declares a final class with no members that cannot be subclassed.
 */
package com.torlevik.meetingcall.videocall;

public final class EmptyHolder {
}
