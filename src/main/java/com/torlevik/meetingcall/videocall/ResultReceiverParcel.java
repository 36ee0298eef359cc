/*
 * Carries an IResultReceiver across a Parcel as a strong binder. Reading resolves the binder
 * either to the receiver in this process or to a proxy. Writing sends the binder of the receiver
 * it already holds, or first creates a stub built from this object when it holds none.
 * onReceiveResult is an empty hook.
 */
package com.torlevik.meetingcall.videocall;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

public class ResultReceiverParcel implements Parcelable {
    public static final Parcelable.Creator<ResultReceiverParcel> CREATOR = new ResultReceiverParcelCreator(9);
    public IResultReceiver resultReceiver;

    /**
     * A null binder leaves resultReceiver null, so a later writeToParcel would create a stub for
     * this instance.
     */
    public ResultReceiverParcel(Parcel in) {
        IBinder binder = in.readStrongBinder();
        IResultReceiver receiver;
        if (binder == null) {
            receiver = null;
        } else {
            // Use the local receiver if the binder lives in this process, else wrap it in a proxy.
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (localInterface != null && localInterface instanceof IResultReceiver) {
                receiver = (IResultReceiver) localInterface;
            } else {
                ResultReceiverProxy proxy = new ResultReceiverProxy();
                proxy.remote = binder;
                receiver = proxy;
            }
        }
        this.resultReceiver = receiver;
    }

    /**
     * Empty in this class; a subclass can override it.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Synchronised so that concurrent writes share one stub instead of each creating its own.
        synchronized (this) {
            if (this.resultReceiver == null) {
                this.resultReceiver = new ResultReceiverStub(this);
            }
            dest.writeStrongBinder(this.resultReceiver.asBinder());
        }
    }
}
