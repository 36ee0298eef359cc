package com.torlevik.meetingcall.videocall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * When the chat list gets shorter (the keyboard opened), the list is scrolled to its last
 * message so that it stays in sight.
 */
public final class ChatLayoutChangeListener implements View.OnLayoutChangeListener {
    public final BaseActivity activity;
    public final RecyclerView recyclerView;
    public final int kind;

    public ChatLayoutChangeListener(BaseActivity activity, RecyclerView recyclerView, int kind) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (bottom < oldBottom && adapter != null && adapter.getItemCount() > 0) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
            });
        }
    }
}
