/*
 * One class plays several roles, chosen by kind and by which interface method is called; the four
 * Object fields take different meanings in each role. As a critical section it records an upload
 * failure through Uploader. As a scheduling hook it wraps a Callable or a Runnable and schedules
 * it on the scheduler's executor. As an execution callback it reads a Firebase holder and queues a
 * new kind-3 task on its worker.
 */
package com.torlevik.meetingcall.videocall;

import android.util.Log;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class UploadTask implements SynchronizationGuard.CriticalSection, ExecutionCallback, SchedulingHook {
    public final int kind;
    public final Object events;
    public final Object context;
    public final Object uploader;
    public final long delayMillis;

    /**
     * This constructor always sets kind 0; it is the form used for execute.
     */
    public UploadTask(Uploader uploader, Iterable events, TransportContext context, long delayMillis) {
        this.kind = 0;
        this.uploader = uploader;
        this.events = events;
        this.context = context;
        this.delayMillis = delayMillis;
    }

    public UploadTask(Object uploader, Object events, long delayMillis, Object context, int kind) {
        this.kind = kind;
        this.uploader = uploader;
        this.events = events;
        this.delayMillis = delayMillis;
        this.context = context;
    }

    @Override
    public final ScheduledFuture schedule(AbstractFutureBase cancelToken) {
        switch (this.kind) {
            case 1:
                Scheduler scheduler = (Scheduler) this.uploader;
                Callable callable = (Callable) this.events;
                TimeUnit timeUnit = (TimeUnit) this.context;
                // Throws NullPointerException early if the scheduler is null.
                scheduler.getClass();
                // The cancel token is passed to the wrapper, linking the scheduled future to it.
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
        // In this role uploader and events hold Strings and context holds CrashlyticsMetadata; any
        // other contents throw ClassCastException.
        String obj = (String) this.uploader;
        String obj2 = (String) this.events;
        CrashlyticsMetadata obj3 = (CrashlyticsMetadata) this.context;
        FirebaseHolder firebaseHolder = (FirebaseHolder) supplier3.get();
        firebaseHolder.getClass();
        Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
        // Copies the same fields and delay into a kind-3 task, which the worker runs once its
        // value is ready.
        UploadTask task = new UploadTask(obj, obj2, delayMillis, obj3, 3);
        ((LazyHolder) firebaseHolder.worker).addCallback(task);
    }

    @Override
    public final Object execute() {
        // Casts back to the types given by the kind-0 constructor.
        return Uploader.recordFailure((Uploader) this.uploader, (Iterable) this.events, (TransportContext) this.context, this.delayMillis);
    }
}
