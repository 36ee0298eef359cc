/*
 * A single-constant enum that gives Clock one shared system-time instance.
 */
package com.torlevik.meetingcall.videocall;

/**
 * The system clock.
 */
public enum Clocks implements Clock {
    SYSTEM;

    @Override
    public long now() {
        // Milliseconds times 10^6, so 2 ms gives 2,000,000.
        return System.currentTimeMillis() * 1_000_000L;
    }
}
