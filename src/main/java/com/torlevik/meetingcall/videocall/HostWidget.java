package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose inherited baseline setters can be reached from outside, past any override.
 */
public class HostWidget extends AppCompatTextView {

    public HostWidget(Context context) {
        super(context);
    }

    public HostWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs the inherited setFirstBaselineToTopHeight. */
    public static void access$1001(HostWidget widget, int px) {
        widget.superSetFirstBaselineToTopHeight(px);
    }

    /** Runs the inherited setLastBaselineToBottomHeight. */
    public static void access$1101(HostWidget widget, int px) {
        widget.superSetLastBaselineToBottomHeight(px);
    }

    final void superSetFirstBaselineToTopHeight(int px) {
        super.setFirstBaselineToTopHeight(px);
    }

    final void superSetLastBaselineToBottomHeight(int px) {
        super.setLastBaselineToBottomHeight(px);
    }
}
