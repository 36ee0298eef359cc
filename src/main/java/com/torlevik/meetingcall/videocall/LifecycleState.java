/*
 * Ordered lifecycle states; isAtLeast compares declaration order, so STARTED.isAtLeast(CREATED) is
 * true.
 */
package com.torlevik.meetingcall.videocall;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    public final boolean isAtLeast(LifecycleState lifecycleState) {
        return compareTo(lifecycleState) >= 0;
    }
}
