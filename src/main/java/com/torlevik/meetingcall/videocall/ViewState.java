package com.torlevik.meetingcall.videocall;

import android.view.View;

/**
 * Plain holder for a view with its label, section and token.
 */
public final class ViewState {
    public PendingAnimator pendingAnimator;
    public WindowToken windowToken;
    public Section section;
    public String label;
    public View view;
}
