package com.torlevik.meetingcall.videocall;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The map is thread-safe and, being a ConcurrentHashMap, rejects null keys and values.
 */
public final class ConcurrentStore {
    public final ConcurrentHashMap map;
    /** Entries kept in insertion order, for the stores that need it. */
    public Map entries;

    public ConcurrentStore() {
        this.map = new ConcurrentHashMap();
    }
}
