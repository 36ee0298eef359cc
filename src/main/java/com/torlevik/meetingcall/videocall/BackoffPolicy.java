package com.torlevik.meetingcall.videocall;

/** Retry policy of the signalling socket: the delay is min(factor^attempts * initialDelay, maxDelay) ms. */
public final class BackoffPolicy {
    public int attempts;
    public int maxAttempts = 10;
    public double initialDelay = 1000;
    public double factor = 2;
    public int maxDelay = 8000;
}
