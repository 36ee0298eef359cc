package com.torlevik.meetingcall.videocall;

import android.os.Bundle;

/**
 * Receives analytics events as they are logged: their parameters and name.
 */
public interface AnalyticsListener {
    void logEvent(Bundle params, String name);
}
