/*
 * Handles Lottie composition load failures. Network and I/O errors are logged as a warning and
 * swallowed; any other throwable is rethrown as IllegalStateException.
 */
package com.torlevik.meetingcall.videocall;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.utils.Logger;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

public final class LottieErrorListener implements LottieListener {
    @Override
    public final void onResult(Object obj) {
        // obj must be a Throwable, or the cast throws ClassCastException.
        Throwable th = (Throwable) obj;
        // Subclasses count too, so a SocketTimeoutException (an InterruptedIOException) or an
        // SSLHandshakeException is logged, not thrown.
        if (th instanceof SocketException || (th instanceof ClosedChannelException) || (th instanceof InterruptedIOException) || (th instanceof ProtocolException) || (th instanceof SSLException) || (th instanceof UnknownHostException) || (th instanceof UnknownServiceException)) {
            Logger.warning("Unable to load composition.", th);
            return;
        }
        throw new IllegalStateException("Unable to parse composition", th);
    }
}
