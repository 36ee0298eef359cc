package com.torlevik.meetingcall.videocall;

import android.text.Spannable;

/**
 * Tells whether a spannable is already precomputed text; type is the checker's kind.
 */
public abstract class SpannableChecker {
    public final int type;

    public SpannableChecker(int type) {
        this.type = type;
    }

    public abstract boolean isPrecomputed(Spannable s);
}
