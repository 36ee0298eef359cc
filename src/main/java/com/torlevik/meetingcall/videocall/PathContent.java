package com.torlevik.meetingcall.videocall;

import android.graphics.Path;

/**
 * A part that contributes an outline.
 */
public interface PathContent extends ContentNode {
    Path getPath();
}
