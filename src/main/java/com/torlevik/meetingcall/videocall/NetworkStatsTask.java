package com.torlevik.meetingcall.videocall;

import android.util.Log;

/**
 * Runs after a response from the network: logs the current average download speed.
 */
public final class NetworkStatsTask implements Runnable {
    @Override
    public void run() {
        Log.d("HttpRequestExecutor", "average bandwidth kbps: " + BandwidthTracker.getInstance().getAverageKbps());
    }
}
