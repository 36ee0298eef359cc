/*
 * Each pass of run first serves a pending flush, then tops batch up from queue, exports when the
 * batch is full or nextExportTime has passed, and sleeps on signal until the deadline if the queue
 * is empty. Other threads reach the loop only through forceFlush, which puts one shared Completion
 * in flushRequested and offers a token to signal. The next pass drains the queue through flush and
 * completes that Completion.
 */
package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The worker thread of a batch span processor. It takes ended spans from the queue and exports
 * them in batches of at most maxExportBatchSize: when a batch is full, when scheduleDelayNanos
 * have passed since the last export, or when a flush is asked for.
 */
public final class BatchWorker implements Runnable {
    public static final Logger LOGGER = Logger.getLogger(BatchWorker.class.getName());

    public final SpanExporter spanExporter;
    public final MetricsProvider meterProvider;
    public final long scheduleDelayNanos;
    public final int maxExportBatchSize;
    public final long exporterTimeoutNanos;
    public final Queue queue;
    /**
     * Counts the spans dropped because the queue was full.
     */
    public final Counter droppedSpans;
    public final KeyValueMultimap droppedAttributes;
    /**
     * How many queued spans make the worker wake up before its delay is over.
     */
    public final AtomicInteger spansNeeded = new AtomicInteger(Integer.MAX_VALUE);
    /**
     * Capacity one: a token from forceFlush cuts short the timed poll in run, and a second offer
     * while one is waiting is dropped.
     */
    public final BlockingQueue<Boolean> signal;
    /**
     * Non-null while a flush is pending; every forceFlush caller until flush clears it gets this
     * same Completion.
     */
    public final AtomicReference<Completion> flushRequested = new AtomicReference<>();
    public final ArrayList batch;
    public volatile boolean continueWork = true;
    /**
     * A System.nanoTime deadline; an export at time T with a 5 s delay makes the next one due at T
     * + 5 s.
     */
    public long nextExportTime;

    public BatchWorker(SpanExporter spanExporter, MetricsProvider meterProvider, long scheduleDelayNanos,
                       int maxExportBatchSize, long exporterTimeoutNanos, Queue queue) {
        this.spanExporter = spanExporter;
        this.meterProvider = meterProvider;
        this.scheduleDelayNanos = scheduleDelayNanos;
        this.maxExportBatchSize = maxExportBatchSize;
        this.exporterTimeoutNanos = exporterTimeoutNanos;
        this.queue = queue;
        this.signal = new ArrayBlockingQueue<>(1);
        this.droppedSpans = new Counter(meterProvider, "processedSpans");
        this.droppedAttributes = KeyValueMultimap.sortedPairOf(BatchSpanProcessor.SPAN_PROCESSOR_TYPE,
                BatchSpanProcessor.SIMPLE_NAME, BatchSpanProcessor.DROPPED_COUNT_KEY, Boolean.TRUE);
        this.batch = new ArrayList(maxExportBatchSize);
    }

    @Override
    public final void run() {
        updateNextExportTime();
        while (continueWork) {
            if (flushRequested.get() != null) {
                flush();
            }
            // With room for 10 and 25 spans queued, 15 stay queued for the next pass.
            while (!queue.isEmpty() && batch.size() < maxExportBatchSize) {
                batch.add(queue.poll());
            }
            // The deadline is reset even for an empty batch, since exportCurrentBatch returns at
            // once then.
            if (batch.size() >= maxExportBatchSize || System.nanoTime() >= nextExportTime) {
                exportCurrentBatch();
                updateNextExportTime();
            }
            if (queue.isEmpty()) {
                try {
                    // Zero or negative when the export outlasted the deadline; the loop then goes
                    // round without waiting.
                    long pollWaitTime = nextExportTime - System.nanoTime();
                    if (pollWaitTime > 0) {
                        // While asleep, spansNeeded holds the room left in the batch, e.g. 512 -
                        // 500 = 12.
                        spansNeeded.set(maxExportBatchSize - batch.size());
                        signal.poll(pollWaitTime, TimeUnit.NANOSECONDS);
                        spansNeeded.set(Integer.MAX_VALUE);
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and ends the worker; spans still in batch or
                    // queue are not exported.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * Asks the worker to export every queued span; the result completes when that is done.
     */
    public final Completion forceFlush() {
        Completion flushResult = new Completion();
        // Only the first of concurrent callers installs its Completion and wakes the worker; the
        // others drop theirs.
        if (flushRequested.compareAndSet(null, flushResult)) {
            signal.offer(Boolean.TRUE);
        }
        Completion pending = flushRequested.get();
        // Null means flush completed and cleared the request between the two reads, so
        // TRUE_COMPLETION is returned instead.
        return pending == null ? Completion.TRUE_COMPLETION : pending;
    }

    public final void flush() {
        // Counted once, so spans arriving during the flush cannot keep it looping.
        int spansToFlush = queue.size();
        while (spansToFlush > 0) {
            Object span = queue.poll();
            if (span == null) {
                break;
            }
            batch.add(span);
            spansToFlush--;
            // Exporting whenever the batch fills keeps every export at most maxExportBatchSize
            // spans.
            if (batch.size() >= maxExportBatchSize) {
                exportCurrentBatch();
            }
        }
        exportCurrentBatch();
        // Cleared only after exporting, so a forceFlush during the export joins this request; it
        // completes true even if exports failed.
        Completion flushResult = flushRequested.getAndSet(null);
        if (flushResult != null) {
            flushResult.completeTrue();
        }
    }

    public final void updateNextExportTime() {
        nextExportTime = System.nanoTime() + scheduleDelayNanos;
    }

    public final void exportCurrentBatch() {
        if (batch.isEmpty()) {
            return;
        }
        try {
            // The exporter gets a copy, so clearing batch in the finally block leaves its list
            // unchanged.
            Completion result = spanExporter.export(Collections.unmodifiableList(new ArrayList(batch)));
            result.await(exporterTimeoutNanos, TimeUnit.NANOSECONDS);
            if (!result.isSuccessful()) {
                LOGGER.log(Level.FINE, "Exporter failed");
            }
        } catch (RuntimeException e) {
            LOGGER.log(Level.WARNING, "Exporter threw an Exception", e);
        } finally {
            // Runs on success, failure and exception alike, so a batch is never retried.
            batch.clear();
        }
    }

    /**
     * A count reported to the meter provider.
     */
    public static final class Counter {
        public final MetricsProvider meterProvider;
        public final String name;

        public Counter(MetricsProvider meterProvider, String name) {
            this.meterProvider = meterProvider;
            this.name = name;
        }

        public final void add(long value, KeyValueMultimap attributes) {
            meterProvider.add(name, value, attributes);
        }
    }
}
