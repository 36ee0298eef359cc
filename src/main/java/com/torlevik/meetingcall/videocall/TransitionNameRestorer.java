/*
 * Restores transition names pairwise: on run, view i of each list gets name i of the matching name
 * list, for indices 0 through size − 1.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

/**
 * Gives the first size entering and exiting views back their own transition names, by index.
 */
public final class TransitionNameRestorer implements Runnable {
    public final int size;
    public final ArrayList inViews;
    public final ArrayList inNames;
    public final ArrayList outViews;
    public final ArrayList outNames;

    public TransitionNameRestorer(int size, ArrayList inViews, ArrayList inNames, ArrayList outViews, ArrayList outNames) {
        this.size = size;
        this.inViews = inViews;
        this.inNames = inNames;
        this.outViews = outViews;
        this.outNames = outNames;
    }

    @Override
    public final void run() {
        // All four lists must hold at least size elements, or get throws
        // IndexOutOfBoundsException. Views must be View and names String, or the casts fail. A
        // size of 0 changes nothing.
        for (int i = 0; i < this.size; i++) {
            ViewCompat.setTransitionName((View) this.inViews.get(i), (String) this.inNames.get(i));
            ViewCompat.setTransitionName((View) this.outViews.get(i), (String) this.outNames.get(i));
        }
    }
}
