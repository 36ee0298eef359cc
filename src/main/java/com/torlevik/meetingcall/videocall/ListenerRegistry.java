package com.torlevik.meetingcall.videocall;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {
  /**
   * Iteration works on a snapshot, and adding an existing listener again has no effect.
   */
  public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
  /**
   * volatile so a context set on one thread is seen by others.
   */
  public volatile Context appContext;
}
