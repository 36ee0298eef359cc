/*
 * Saved view state that carries one child Parcelable after the superclass state. The parcel
 * constructor reads it back in that same order.
 */
package com.torlevik.meetingcall.videocall;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends androidx.customview.view.AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new BundleCreator(5);
    public Parcelable childState;

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // When no class loader is given, this falls back to the loader of
        // RecyclerView.LayoutManager to unparcel the child state.
        this.childState = parcel.readParcelable(classLoader == null ? androidx.recyclerview.widget.RecyclerView.LayoutManager.class.getClassLoader() : classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Must be written after super's state to match the read order in the parcel constructor.
        parcel.writeParcelable(this.childState, 0);
    }
}
