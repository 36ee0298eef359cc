package com.torlevik.meetingcall.videocall;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a multi-line chat input scroll its own text: while a finger is down the parents may not
 * take the touch. The event is not consumed, so the input still gets it.
 */
public final class ScrollableInputTouchListener implements View.OnTouchListener {
    public final int kind;

    public ScrollableInputTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getParent() != null) {
            boolean up = (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP;
            view.getParent().requestDisallowInterceptTouchEvent(!up);
        }
        return false;
    }
}
