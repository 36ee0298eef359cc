package com.torlevik.meetingcall.videocall;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Owner of the work timer's single scheduler thread, named by NamedThreadFactory.
 */
public final class WorkTimerScheduler {
    public final ScheduledExecutorService executor =
            Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(this));
}
