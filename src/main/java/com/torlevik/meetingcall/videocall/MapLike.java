package com.torlevik.meetingcall.videocall;

/**
 * An immutable context of key/value entries.
 */
public interface MapLike {

    /**
     * The current context. No code makes another context current, so this is the root context;
     * spans name their parent context explicitly through setParent.
     */
    static ArrayMap current() {
        return ArrayMap.EMPTY;
    }
}
