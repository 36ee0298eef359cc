/*
 * Saved view state that adds a single showing flag to the parent's state, written and read as one
 * byte after it.
 */
package com.torlevik.meetingcall.videocall;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class PopupSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<PopupSavedState> CREATOR = new SavedStateCreator(13);

    public boolean showing;

    public PopupSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Written as 1 for true and 0 for false. The Parcel constructor reads it in the same
        // order, and any nonzero byte counts as true.
        parcel.writeByte((byte) (this.showing ? 1 : 0));
    }

    public PopupSavedState(Parcel parcel) {
        super(parcel);
        this.showing = parcel.readByte() != 0;
    }
}
