/*
 * Mutable holder grouping a view with its transition values, pending transition, window token and
 * label.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public final class ViewState {
    public Transition pendingAnimator;
    public WindowToken windowToken;
    public TransitionValues section;
    public String label;
    public View view;
}
