/*
 * Gives a RecyclerView child's outer edges on one axis. It asks the LayoutManager held in helper
 * for the decorated edge and widens it by the view's margin. Both methods cast helper to
 * RecyclerView.LayoutManager and the view's params to RecyclerLayoutParams, so other types fail
 * with ClassCastException.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Child bounds including margins; mode 0 measures horizontally, any other mode vertically.
 */
public final class ViewBoundsHelper implements BoundsCallback {
    public final int mode;
    public final Object helper;

    public ViewBoundsHelper(Object helper, int mode) {
        this.mode = mode;
        this.helper = helper;
    }

    @Override
    public final int getStart(View view) {
        switch (mode) {
            case 0: {
                RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                // The start lies outside the decoration by the margin: decorated left 40 with
                // leftMargin 8 gives 32.
                return ((RecyclerView.LayoutManager) helper).getDecoratedLeft(view) - recyclerLayoutParams.leftMargin;
            }
            default: {
                RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                return ((RecyclerView.LayoutManager) helper).getDecoratedTop(view) - recyclerLayoutParams.topMargin;
            }
        }
    }

    @Override
    public final int getEnd(View view) {
        switch (mode) {
            case 0: {
                RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                // The end is pushed out the same way: decorated right 140 with rightMargin 8 gives
                // 148, so the child spans 116.
                return ((RecyclerView.LayoutManager) helper).getDecoratedRight(view) + recyclerLayoutParams.rightMargin;
            }
            default: {
                RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                return ((RecyclerView.LayoutManager) helper).getDecoratedBottom(view) + recyclerLayoutParams.bottomMargin;
            }
        }
    }
}
