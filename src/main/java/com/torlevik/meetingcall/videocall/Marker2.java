package com.torlevik.meetingcall.videocall;

/** Marker interface. */
public interface Marker2 {}
