package com.torlevik.meetingcall.videocall;

import android.os.Bundle;

/**
 * Takes an analytics event's parameters and hands them on.
 */
public interface BundleListener {
    void publishAndAwait(Bundle bundle);
}
