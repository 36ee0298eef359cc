package com.torlevik.meetingcall.videocall;

import java.util.WeakHashMap;

/**
 * Per-view state shared by the view helpers, held weakly so views can be collected.
 */
public abstract class ViewTagStore {
    public static final WeakHashMap tags = new WeakHashMap();
}
