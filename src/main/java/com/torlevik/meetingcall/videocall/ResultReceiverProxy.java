/*
 * Acts as the client side of a result receiver. send writes the interface token, the result code
 * and an optional bundle into a parcel, then makes a one-way transact call on the remote binder,
 * which ResultReceiverStub handles on the other side. remote must be set before send is called.
 */
package com.torlevik.meetingcall.videocall;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.IResultReceiver;

/**
 * Sends results to a receiver in another process through its binder, one way.
 */
public final class ResultReceiverProxy implements IResultReceiver {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void send(int resultCode, Bundle resultData) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
            data.writeInt(resultCode);
            // The 1 or 0 marker tells the reading side whether a bundle follows, so a null bundle
            // arrives as null.
            if (resultData != null) {
                data.writeInt(1);
                resultData.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // FLAG_ONEWAY means there is no reply parcel and the call returns without waiting for
            // the receiver.
            this.remote.transact(ResultReceiverStub.TRANSACTION_CODE, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws.
            data.recycle();
        }
    }
}
