/*
 * Wraps one of two fragment transition actions as a Runnable on a captured fragment, so the action
 * can be posted and run later; kind picks the action.
 */
package com.torlevik.meetingcall.videocall;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentAccess;

public final class FragmentTransitionRunnable implements Runnable {
    public final int kind;
    public final Fragment fragment;

    public FragmentTransitionRunnable(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.fragment.startPostponedEnterTransition();
                return;
            default:
                // Every kind other than 0 calls the fragment's start-transition listener with
                // false.
                FragmentAccess.callStartTransitionListener(this.fragment, false);
                return;
        }
    }
}
