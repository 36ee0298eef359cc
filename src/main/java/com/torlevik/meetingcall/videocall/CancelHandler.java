/*
 * Adapts a one-argument callback into a cancel handler: invoking it passes the argument on as a
 * Throwable and returns Unit.
 */
package com.torlevik.meetingcall.videocall;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelHandler extends CancelHandlerBase {
    public final Function1 callback;

    public CancelHandler(Function1 callback) {
        this.callback = callback;
    }

    // Override the invoke method
    @Override
    public Object invoke(Object o) {
        // Any argument that is neither a Throwable nor null fails with ClassCastException before
        // the callback runs.
        callback.invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    // Override the toString method
    @Override
    public String toString() {
        return "InvokeOnCancel[" + callback.getClass().getSimpleName() + "@" +
                Strings.hexAddress(this) + "]";
    }
}
