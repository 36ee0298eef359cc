/*
 * Background looper thread that, once its looper is ready, creates a handler and posts a
 * DelayedTask with code 4 for 200 ms after a start time recorded on the first schedule.
 */
package com.torlevik.meetingcall.videocall;

import android.os.Handler;
import android.os.HandlerThread;

public final class TimerHandlerThread extends HandlerThread {
    public static final int DEFAULT_ID = 0;
    public Handler handler;
    public long startTime;
    public boolean scheduled;

    public TimerHandlerThread(String name) {
        super(name);
    }

    /**
     * Synchronized, and a no-op until onLooperPrepared has made the handler; each call drops
     * pending work first. A startTime of 0 means unset, so with startTime 1000 and now 1150 the
     * delay is 50 ms, and a late call gets a negative delay that runs without waiting.
     */
    public final synchronized void scheduleTick() {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);

        if (startTime == 0) {
            com.onesignal.OneSignal.time.getClass();
            startTime = System.currentTimeMillis();
        }
        long nextTime = startTime;
        com.onesignal.OneSignal.time.getClass();
        // Runs the task 200 ms after the recorded start time
        long delayMs = (nextTime - System.currentTimeMillis()) + 200;
        DelayedTask task = new DelayedTask(this, 4);
        this.handler.postDelayed(task, delayMs);
    }

    @Override
    public final void onLooperPrepared() {
        super.onLooperPrepared();
        // The handler must be built on this thread's looper before scheduleTick, which returns
        // early while it is null.
        this.handler = new Handler(getLooper());
        scheduleTick();
    }
}
