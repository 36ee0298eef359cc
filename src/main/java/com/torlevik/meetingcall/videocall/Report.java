package com.torlevik.meetingcall.videocall;

/**
 * A crash report; SessionReport holds the values.
 */
public abstract class Report {
}
