package com.torlevik.meetingcall.videocall;

import android.view.View;

/**
 * Start and end edges of a child view along one axis.
 */
public interface BoundsCallback {
    int getStart(View view);

    int getEnd(View view);
}
