/*
 * Margin layout params that also carry per-child list state: a view holder, decoration insets, and
 * valid and flagged flags that start as true and false. Every constructor only forwards to a
 * MarginLayoutParams constructor, so the extra fields always begin at these defaults.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class RecyclerLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets = new Rect();
    public boolean flagged = false;
    public androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    public boolean valid = true;

    public RecyclerLayoutParams(int width, int height) {
        super(width, height);
    }

    public RecyclerLayoutParams(RecyclerLayoutParams recyclerLayoutParams) {
        // The cast selects the ViewGroup.LayoutParams overload, so only width and height come from
        // the source, not its margins.
        super((ViewGroup.LayoutParams) recyclerLayoutParams);
    }

    public RecyclerLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public RecyclerLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public RecyclerLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
