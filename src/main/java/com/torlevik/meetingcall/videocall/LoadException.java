/*
 * Checked exception with no fields or message of its own.
 */
package com.torlevik.meetingcall.videocall;

public final class LoadException extends Exception {}
