package com.torlevik.meetingcall.videocall;

import android.util.Log;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * One class serves three roles chosen by kind. The same fields hold different types in each role.
 */
public final class UploadTask implements SynchronizationGuard.CriticalSection, ExecutionCallback, SchedulingHook {
    public final int kind;
    public final Object events;
    public final Object context;
    public final Object uploader;
    public final long delayMillis;

    /**
     * The kind 0 layout: an Uploader, an event Iterable and a TransportContext, used by execute.
     */
    public UploadTask(Uploader uploader2, Iterable iterable, TransportContext transportContext, long j) {
        this.kind = 0;
        this.uploader = uploader2;
        this.events = iterable;
        this.context = transportContext;
        this.delayMillis = j;
    }

    public UploadTask(Object obj, Object obj2, long j, Object obj3, int i) {
        this.kind = i;
        this.uploader = obj;
        this.events = obj2;
        this.delayMillis = j;
        this.context = obj3;
    }

    @Override
    public final ScheduledFuture schedule(AbstractFutureBase cancelToken) {
        switch (this.kind) {
            case 1:
                Scheduler scheduler = (Scheduler) this.uploader;
                Callable callable = (Callable) this.events;
                TimeUnit timeUnit = (TimeUnit) this.context;
                scheduler.getClass();
                return scheduler.executor.schedule(new CallableTask(scheduler, callable, cancelToken, 2), this.delayMillis, timeUnit);
            default:
                Scheduler scheduler2 = (Scheduler) this.uploader;
                Runnable runnable = (Runnable) this.events;
                TimeUnit timeUnit2 = (TimeUnit) this.context;
                scheduler2.getClass();
                return scheduler2.executor.schedule(new RunnableTask(scheduler2, runnable, cancelToken, 2), this.delayMillis, timeUnit2);
        }
    }

    @Override
    public final void onValueReady(InstanceProvider supplier3) {
        String obj = (String) this.uploader;
        String obj2 = (String) this.events;
        CrashlyticsMetadata obj3 = (CrashlyticsMetadata) this.context;
        FirebaseHolder firebaseHolder = (FirebaseHolder) ((ComponentHolder) supplier3.get());
        firebaseHolder.getClass();
        Log.isLoggable("FirebaseCrashlytics", 2);
        UploadTask task = new UploadTask(obj, obj2, delayMillis, obj3, 3);
        ((LazyHolder) firebaseHolder.worker).addCallback(task);
    }

    @Override
    public final Object execute() {
        // Valid only for the kind 0 layout; other layouts fail their casts.
        return Uploader.recordFailure((Uploader) this.uploader, (Iterable) this.events, (TransportContext) this.context, this.delayMillis);
    }
}
