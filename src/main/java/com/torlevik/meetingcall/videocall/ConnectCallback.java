/*
 * Kind 0 ignores the value; any other kind casts it to Throwable, logs its message under the ERROR
 * tag and passes it to CallController.reportError.
 */
package com.torlevik.meetingcall.videocall;

/** Outcome of connectWebRtcTransport: kind 0 logs the success, any other kind the error. */
public final class ConnectCallback {
    public final SendTransportListener listener;
    public final int kind;

    public ConnectCallback(SendTransportListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    public void accept(Object value) {
        if (kind == 0) {
            LogFactory.log("connectWebRtcTransport done");
        } else {
            // A value that is not a Throwable throws ClassCastException here.
            Throwable error = (Throwable) value;
            AppLog.log("Error in connectWebRtcTransport \n " + error.getMessage(), "ERROR");
            CallController.reportError(error);
        }
    }
}
