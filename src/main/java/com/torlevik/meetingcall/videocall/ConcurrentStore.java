package com.torlevik.meetingcall.videocall;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The map is thread-safe and, being a ConcurrentHashMap, rejects null keys and values.
 */
public final class ConcurrentStore {
    public final ConcurrentHashMap map;

    public ConcurrentStore() {
        this.map = new ConcurrentHashMap();
    }
}
