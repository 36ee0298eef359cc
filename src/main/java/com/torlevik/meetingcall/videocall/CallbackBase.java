package com.torlevik.meetingcall.videocall;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A back-press callback: whether it is enabled, and the handles that remove it from the
 * dispatchers it was added to.
 */
public abstract class CallbackBase {
    public boolean enabled;
    public CopyOnWriteArrayList callbacks;
}
