package com.torlevik.meetingcall.videocall;

/**
 * A running average of the download speed, from the bytes and time of each response.
 */
public final class BandwidthTracker {
    private static BandwidthTracker instance;

    private double averageKbps = -1;
    private int samples;

    private BandwidthTracker() {
    }

    public static synchronized BandwidthTracker getInstance() {
        if (instance == null) {
            instance = new BandwidthTracker();
        }
        return instance;
    }

    /** Skips samples with no bytes or no time. */
    public synchronized void addSample(long bytes, long timeMs) {
        if (bytes <= 0 || timeMs <= 0) {
            return;
        }
        double kbps = bytes * 8.0 / timeMs;
        samples++;
        averageKbps = averageKbps < 0 ? kbps : averageKbps + (kbps - averageKbps) / samples;
    }

    /** -1 until a sample was added. */
    public synchronized double getAverageKbps() {
        return averageKbps;
    }
}
