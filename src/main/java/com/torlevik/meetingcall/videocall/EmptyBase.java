/*
 * Declares an abstract class with no members, usable only through subclasses.
 */
package com.torlevik.meetingcall.videocall;

public abstract class EmptyBase {}
