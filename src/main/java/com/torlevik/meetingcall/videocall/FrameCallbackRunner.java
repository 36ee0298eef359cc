/*
 * Adapts a Runnable to a Choreographer frame callback. It runs the task on the frame and ignores
 * the frame timestamp.
 */
package com.torlevik.meetingcall.videocall;

import android.view.Choreographer;

public final class FrameCallbackRunner implements Choreographer.FrameCallback {
    public final Runnable task;

    public FrameCallbackRunner(Runnable task) {
        this.task = task;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.task.run();
    }
}
