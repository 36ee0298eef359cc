/*
 * Rebuilds saved-state objects from a Parcel for Android's ClassLoaderCreator contract; the kind
 * field picks the type, with 4 giving BundleParcelable and any other value SavedState, in both
 * createFromParcel and newArray.
 */
package com.torlevik.meetingcall.videocall;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for the saved states; kind 4 reads a BundleParcelable, kind 5 a SavedState.
 */
public final class BundleCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public BundleCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 4:
                return new BundleParcelable(parcel, classLoader);
            default:
                return new SavedState(parcel, classLoader);
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Passes a null class loader so both overloads share the one switch above.
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 4:
                return new BundleParcelable[size];
            default:
                return new SavedState[size];
        }
    }
}
