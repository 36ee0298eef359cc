package com.torlevik.meetingcall.videocall;

/**
 * The table of analytics event names; see EventNameUtils.mapping.
 */
public final class NameMapping {
}
