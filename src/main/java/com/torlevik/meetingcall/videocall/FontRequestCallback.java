package com.torlevik.meetingcall.videocall;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Passes the outcome of loading the emoji font on to the init callback, then shuts down the
 * executor that the load ran on.
 */
public final class FontRequestCallback extends MainThreadBase {
    public final MainThreadBase initCallback;
    public final ThreadPoolExecutor executor;

    public FontRequestCallback(MainThreadBase initCallback, ThreadPoolExecutor executor) {
        this.initCallback = initCallback;
        this.executor = executor;
    }

    @Override
    public final void onLoaded(Object result) {
        try {
            this.initCallback.onLoaded(result);
        } finally {
            this.executor.shutdown();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        try {
            this.initCallback.onError(throwable);
        } finally {
            this.executor.shutdown();
        }
    }
}
