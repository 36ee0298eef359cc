package com.torlevik.meetingcall.videocall;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Keeps the chat sheet open: a drag is turned back into the expanded state. */
public final class ChatSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetBehavior behavior;

    public ChatSheetCallback(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
