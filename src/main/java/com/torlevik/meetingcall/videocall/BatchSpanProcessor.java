/*
 * Collects finished, sampled spans in a bounded queue that a BatchWorker, running on its own
 * daemon thread, drains toward a SpanExporter. onEnd is the producer side: it enqueues a span,
 * counts a drop when the queue is full, and wakes the worker once the queue holds as many spans as
 * the worker currently wants. forceFlush and shutdown both go through the worker's forceFlush, and
 * shutdown acts only on its first call. The worker thread starts in the constructor, so
 * consumption begins as soon as the processor exists.
 */
package com.torlevik.meetingcall.videocall;

import java.util.AbstractQueue;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation of the {@link SpanProcessor} that batches finished spans
 * and passes them to the exporter through a worker thread.
 */
public final class BatchSpanProcessor implements SpanProcessor
{
    public static final Logger LOGGER = Logger.getLogger(BatchSpanProcessor.class.getName());
    public static final String WORKER_THREAD_NAME = BatchSpanProcessor.class.getSimpleName() + "_WorkerThread";

    public static final MapEntryKey SPAN_PROCESSOR_TYPE =
            MapEntryKey.create(1, "spanProcessorType");

    public static final MapEntryKey DROPPED_COUNT_KEY =
    MapEntryKey.create(2, "dropped");

    public final BatchWorker worker;
    /**
     * Simple name of the class.
     */
    public static final String SIMPLE_NAME = BatchSpanProcessor.class.getSimpleName();

    /**
     * Guards shutdown so that only the first call flushes.
     */
    public final AtomicBoolean isShutdown = new AtomicBoolean(false);

    public BatchSpanProcessor(SpanExporter spanExporter,
                              MetricsProvider meterProvider,
                              long scheduleDelayNanos,
                              int maxQueueSize,
                              int maxExportBatchSize,
                              long exporterTimeoutNanos)
    {
        AbstractQueue queue;
        try {
            // BoundedQueue is preferred; the queue is held as a raw AbstractQueue because either
            // implementation is passed to the worker.
            BoundedQueue boundedQueue = new BoundedQueue(maxQueueSize);
            queue = boundedQueue;
            boundedQueue.capacity = maxQueueSize;
        } catch (NoClassDefFoundError | ExceptionInInitializerError err) { // NOPMD
            // getAndSet flips a shared flag, so only the first processor that falls back logs the
            // warning and later ones fall back silently.
            if (!QueueSupport.warningLogged.getAndSet(true)) { // Warn only once
                QueueSupport.logger.log(
                        Level.WARNING,
                        "Cannot create high-performance queue, reverting to ArrayBlockingQueue ({0})",
                        Objects.toString(err, "unknown cause"));
            }
            // The fallback keeps the same capacity, so offer in onEnd still returns false once
            // maxQueueSize spans are waiting.
            queue = new ArrayBlockingQueue<>(maxQueueSize);
        }
        worker = new BatchWorker(spanExporter,
                        meterProvider,
                        scheduleDelayNanos,
                        maxExportBatchSize,
                        exporterTimeoutNanos,
                        queue);

        String namePrefix = WORKER_THREAD_NAME;
        // The counter is new for each constructor call, so the thread name always ends in -1.
        AtomicInteger threadCounter = new AtomicInteger();
        Runnable workerRunnable =
                worker;

        // Daemon worker thread running the batch worker
        final ThreadFactory threadFactory = Executors.defaultThreadFactory();
        Thread newThread = threadFactory.newThread(workerRunnable);
        // If setting the daemon flag or name is refused with SecurityException, the thread still
        // starts with the factory defaults.
        try {
            // As a daemon, the worker does not keep the JVM from exiting.
            newThread.setDaemon(true);
            newThread.setName(namePrefix + "-" + threadCounter.incrementAndGet());
        } catch (SecurityException e) {
            // No special handling needed.
        }

        newThread.start();

    }

    @Override
    public void onStart(ArrayMap parentContext, RecordedSpan span)
    {

    }

    @Override
    public boolean isEndRequired()
    {
        // Returning true asks callers to invoke onEnd, where spans are queued; onStart is empty
        // and isStartRequired returns false.
        return true;
    }

    /**
     * Flushes the pending spans through the worker.
     *
     * @return the result of the flush.
     */
    @Override
    public Completion forceFlush()
    {
        return worker.forceFlush();
    }

    @Override
    public boolean isStartRequired()
    {
        return false;
    }

    /**
     * Queues a sampled span; a full queue counts it as dropped.
     */
    @Override
    public void onEnd(FinishedSpan span)
    {

        // Unsampled spans are ignored and never reach the queue.
        if (span == null || !((RecordedSpan) span).context.isSampled()) {
            return;
        }
        BatchWorker batchWorker = worker;
        Queue queue = batchWorker.queue;
        if (!queue.offer(span)) {
            // The span is discarded and droppedSpans grows by 1, tagged with droppedAttributes.
            batchWorker.droppedSpans.add(1L, batchWorker.droppedAttributes);
        } else if (queue.size() >= batchWorker.spansNeeded.get()) {
            batchWorker.signal.offer(Boolean.TRUE);
        }
    }

    /**
     * Shuts the processor down once by flushing the worker.
     *
     * @return a new {@link Completion} that the flush completion callback finishes.
     */
    @Override
    public Completion shutdown()
    {
        if (isShutdown.getAndSet(true))
        {
            // Second and later calls return the finished TRUE_COMPLETION without flushing again.
            return Completion.TRUE_COMPLETION;
        }
        BatchWorker batchWorker = worker;
        Completion result = new Completion();
        Completion flushResult = batchWorker.forceFlush();
        // result completes only when GroupedRunnable runs after flushResult finishes.
        flushResult.addCallback(new GroupedRunnable(batchWorker, flushResult, result, 3));
        return result;
    }

    @Override
    public String toString()
    {
        return "BatchSpanProcessor{"
                + "spanExporter="
                + worker.spanExporter
                + ", scheduleDelayNanos="
                + worker.scheduleDelayNanos
                + ", maxExportBatchSize="
                + worker.maxExportBatchSize
                + ", exporterTimeoutNanos="
                + worker.exporterTimeoutNanos
                + '}';
    }
}
