/*
 * Forwards RecyclerView adapter notifications to a RecyclerOwner by marking it dirty. Inserts,
 * removes, moves and changes all take this path, and their positions, counts and payloads are
 * dropped.
 */
package com.torlevik.meetingcall.videocall;

/**
 * Reports every kind of adapter change to the owner as a plain data change.
 */
public final class AdapterChangeObserver extends androidx.recyclerview.widget.RecyclerView.AdapterDataObserver {
    public final RecyclerOwner owner;

    public AdapterChangeObserver(RecyclerOwner recyclerOwner) {
        owner = recyclerOwner;
    }

    @Override
    public final void onChanged() {
        owner.markDirty(true);
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        // Every range callback funnels into onChanged, so the owner cannot tell which items
        // changed and treats a single insertion like a full data reset.
        onChanged();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
