package com.torlevik.meetingcall.videocall;

import androidx.fragment.app.Fragment;

/**
 * Receives a single Fragment through one callback method once it is ready.
 */
public interface FragmentCallback {
    void onFragmentReady(Fragment fragment);
}
