/*
 * Empty final class with no fields, methods or explicit constructor.
 */
package com.torlevik.meetingcall.videocall;

public final class Placeholder {
}
