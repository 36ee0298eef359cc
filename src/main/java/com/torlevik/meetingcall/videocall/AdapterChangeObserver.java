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
    public final void onItemRangeChanged(int i, int i2, Object obj) {
        onChanged();
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        onChanged();
    }

    @Override
    public final void onItemRangeMoved(int i, int i2, int i3) {
        onChanged();
    }

    @Override
    public final void onItemRangeRemoved(int i, int i2) {
        onChanged();
    }
}
