package com.torlevik.meetingcall.videocall;

/**
 * The span of a staggered grid that a child is laid out in; WidgetLayoutParams keeps it.
 */
public final class HostView {
}
