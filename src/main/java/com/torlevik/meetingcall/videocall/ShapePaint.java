package com.torlevik.meetingcall.videocall;

import android.graphics.Paint;

/**
 * The paint of an animated part.
 */
public class ShapePaint extends Paint {
    public ShapePaint(int flags) {
        super(flags);
    }
}
