/*
 * Recreates saved view state from a parcel. createFromParcel reads every parcel as a
 * PopupSavedState, and newArray makes a PopupSavedState array of the size asked for.
 */
package com.torlevik.meetingcall.videocall;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for view saved states; kind 13 reads a PopupSavedState.
 */
public final class SavedStateCreator implements Parcelable.Creator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PopupSavedState(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PopupSavedState[size];
    }
}
