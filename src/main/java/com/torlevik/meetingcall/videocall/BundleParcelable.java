/*
 * Wraps a Bundle so it can travel through a Parcel: writeToParcel writes the bundle, and the
 * Parcel constructor reads it back. CREATOR is a BundleCreator built with the value 4.
 */
package com.torlevik.meetingcall.videocall;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelable implements Parcelable {
    public final Bundle bundle;

    public BundleParcelable(Bundle bundle) {
        this.bundle = bundle;
    }

    public BundleParcelable(Parcel in, ClassLoader loader) {
        bundle = in.readBundle();
        // A class loader is attached only when one is given and the parcel held a bundle; either
        // null skips the step.
        if (loader != null && bundle != null) {
            bundle.setClassLoader(loader);
        }
    }

    public static final Parcelable.Creator<BundleParcelable> CREATOR =
            new BundleCreator(4);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(bundle);
    }
}
