/*
 * A part drawn under its parent's matrix and alpha; getBounds writes into the caller's outBounds
 * instead of returning a new rect.
 */
package com.torlevik.meetingcall.videocall;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * A part that draws itself.
 */
public interface ContentModel extends ContentNode {
    void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha);

    void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);
}
