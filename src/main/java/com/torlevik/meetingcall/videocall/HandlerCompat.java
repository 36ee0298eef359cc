package com.torlevik.meetingcall.videocall;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Helper class for creating {@link Handler} with asynchronous
 * callbacks.
 */
public abstract class HandlerCompat {

    /**
     * Returns a new <code>Handler</code> which will invoke every message asynchronously.
     *
     * @param looper the looper to attach the handler to.
     * @return an asynchronous <code>Handler</code>
     */
    @NonNull
    public static Handler createHandler(@NonNull Looper looper) {
        // Handler.createAsync exists only from API 28. Its messages are not held back by
        // synchronization barriers.
        return Handler.createAsync(looper);
    }
}
