package com.torlevik.meetingcall.videocall;

/**
 * Owner of an adapter whose cached state is marked stale when the data changes.
 */
public interface RecyclerOwner {
    void markDirty(boolean dirty);
}
