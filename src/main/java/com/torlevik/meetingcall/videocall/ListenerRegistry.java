/*
 * Holds a thread-safe set of listeners and a volatile application context. The nested callback
 * keeps a fragment manager and its own copy-on-write callback list, starting disabled.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {
  /**
   * Adding an element already present is a no-op, and iteration sees a snapshot, so changes during
   * iteration do not throw.
   */
  public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
  /**
   * volatile so a context set on one thread is visible to reads on others.
   */
  public volatile Context appContext;

  /**
   * The fragment manager's back-press callback, kept with the listeners of its host.
   */
  public static final class ManagerCallback extends CallbackBase {
    public final androidx.fragment.app.FragmentManager manager;

    public ManagerCallback(androidx.fragment.app.FragmentManager manager) {
        this.manager = manager;
        this.callbacks = new CopyOnWriteArrayList();
        this.enabled = false;
    }
  }
}
