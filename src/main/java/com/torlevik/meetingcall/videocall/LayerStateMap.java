package com.torlevik.meetingcall.videocall;

import java.util.concurrent.ConcurrentHashMap;

/** The consumers' stats by consumer id. */
public final class LayerStateMap {
    public final ConcurrentHashMap map = new ConcurrentHashMap();
}
