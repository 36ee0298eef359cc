package com.torlevik.meetingcall.videocall;

import androidx.lifecycle.LifecycleObserver;

/** Marker interface. */
public interface Marker2 extends LifecycleObserver {}
