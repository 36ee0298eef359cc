package com.torlevik.meetingcall.videocall;

/**
 * One influence on a session (a notification or an in-app message) and how it counts.
 */
public final class Subscription {
    public final State state;

    public Subscription(State state) {
        this.state = state;
    }

    public enum State {
        DIRECT,
        INDIRECT,
        UNATTRIBUTED,
        DISABLED;

        /** Direct and indirect influences count; the others do not. */
        public boolean isActive() {
            return this == DIRECT || this == INDIRECT;
        }
    }
}
