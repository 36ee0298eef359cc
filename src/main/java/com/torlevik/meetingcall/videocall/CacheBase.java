package com.torlevik.meetingcall.videocall;

/**
 * A cache configuration: holds the source that loads its data.
 */
public abstract class CacheBase {
    public final CacheSource state;

    public CacheBase(CacheSource state) {
        this.state = state;
    }
}
