/*
 * Tracks a level from 0 to 100 that rises while a single-thread executor's bounded queue is full
 * and falls otherwise, moving one unit per elapsed interval. Sample supplies the queue capacity
 * (firstValue) and the interval in seconds (flags). updateLevel must be polled to advance the
 * level.
 */
package com.torlevik.meetingcall.videocall;

import com.google.android.datatransport.Transport;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RateController {

    public final CustomTabsIntentHolder listener;
    public final int queueCapacity;
    public final long intervalMillis;
    public final double rateFactor;
    public final double rateStep;

    public final ThreadPoolExecutor executor;
    public final Transport transport;
    public final ArrayBlockingQueue queue;
    public int level;
    public long lastUpdate;

    public RateController(Transport transport, Sample sample,
                          CustomTabsIntentHolder listener) {
        double rateFactor = sample.firstValue;
        long intervalMillis = sample.flags * 1000L;
        this.rateFactor = rateFactor;
        this.rateStep = sample.secondValue;
        this.intervalMillis = intervalMillis;
        this.transport = transport;
        this.listener = listener;
        // The capacity is firstValue truncated toward zero, so 2.9 gives 2, and ArrayBlockingQueue
        // rejects any capacity below 1 with IllegalArgumentException.
        this.queueCapacity = (int) this.rateFactor;
        this.queue = new ArrayBlockingQueue(queueCapacity);
        // With one core and one maximum thread, extra tasks wait in the queue, so a full queue
        // means the backlog is at capacity.
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
        this.level = 0;
        this.lastUpdate = 0L;
    }

    public int updateLevel() {
        // The first call only stamps the time, so it yields an elapsed count of 0 and returns the
        // current level.
        if (lastUpdate == 0L) {
            lastUpdate = System.currentTimeMillis();
        }
        // Whole intervals only, for example an interval of 1000 ms with 3500 ms passed gives 3.
        int elapsed = (int) ((System.currentTimeMillis() - lastUpdate) / intervalMillis);
        int next;
        if (queue.size() == queueCapacity) {
            next = Math.min(100, level + elapsed);
        } else {
            next = Math.max(0, level - elapsed);
        }
        // lastUpdate resets only when the level changes, so time spent pinned at 0 or 100 keeps
        // accumulating and is applied at once when the queue state flips.
        if (level != next) {
            level = next;
            lastUpdate = System.currentTimeMillis();
        }
        return level;
    }
}
