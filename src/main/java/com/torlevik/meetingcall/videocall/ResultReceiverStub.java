package com.torlevik.meetingcall.videocall;

import android.os.Bundle;
import android.support.v4.os.IResultReceiver;

/**
 * Binder side of a ResultReceiverParcel: results sent to it reach the parcel's onReceiveResult.
 */
public final class ResultReceiverStub extends IResultReceiver.Stub {
    /**
     * Transaction code of send, the first call transaction.
     */
    public static final int TRANSACTION_CODE = 1;

    public final ResultReceiverParcel receiver;

    public ResultReceiverStub(ResultReceiverParcel receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void send(int resultCode, Bundle resultData) {
        this.receiver.onReceiveResult(resultCode, resultData);
    }
}
