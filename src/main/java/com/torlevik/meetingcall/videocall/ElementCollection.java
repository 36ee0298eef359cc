/*
 * Marks a raw-typed Iterable that adds no members.
 */
package com.torlevik.meetingcall.videocall;

public interface ElementCollection extends Iterable {
}
