/*
 * Declares an abstract base class that has no fields or methods.
 */
package com.torlevik.meetingcall.videocall;

public abstract class AbstractHelper {
}
