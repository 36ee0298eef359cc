/*
 * Adds no members to BaseSource; it only narrows the type.
 */
package com.torlevik.meetingcall.videocall;

public interface PatternSource extends BaseSource {
}
