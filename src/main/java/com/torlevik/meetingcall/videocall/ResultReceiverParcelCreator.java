/*
 * Recreates ResultReceiverParcel objects from parcels and sizes arrays of them. The kind field is
 * stored, but neither method reads it, so every kind yields the same type.
 */
package com.torlevik.meetingcall.videocall;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for result receivers; kind 9 reads a ResultReceiverParcel.
 */
public final class ResultReceiverParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ResultReceiverParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ResultReceiverParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultReceiverParcel[size];
    }
}
