/*
 * Tests the batch span processor by ending real spans through a Tracer that hands them to the
 * processor, and recording what a fake exporter receives. The exporter's latches let a test hold
 * the worker inside an export, so the queue can be filled on purpose. Each test awaits the flush
 * or shutdown completion for up to 10 seconds before checking the recorded batches. The three
 * tests cover batch size with flush, drop counting on a full queue, and repeated shutdown.
 */
package com.torlevik.meetingcall.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;

/**
 * The batch span processor that telemetry exports through: batching, flushing, dropping spans
 * when its queue is full, and shutting down.
 */
public class BatchSpanProcessorTest {
    /**
     * One hour in nanoseconds, passed as the processor's two time arguments so that time-based
     * behaviour cannot come into play within a test.
     */
    private static final long HOUR = TimeUnit.HOURS.toNanos(1);

    /** Records the names of the spans of each export; an export waits for release to open. */
    static final class RecordingExporter implements SpanExporter {
        /**
         * Synchronized because export runs on the processor's worker while the test thread reads
         * the batches.
         */
        final List<List<String>> batches = Collections.synchronizedList(new ArrayList<>());
        /**
         * Each export blocks on this latch for up to 10 seconds; a latch made with a count of zero
         * lets every export return at once.
         */
        final CountDownLatch release;
        /**
         * Opens on the first export call, so a test can wait until the worker has taken a span and
         * is blocked inside export.
         */
        final CountDownLatch exporting = new CountDownLatch(1);
        /**
         * Counts shutdown calls so a test can check that the exporter is shut down exactly once.
         */
        final AtomicInteger shutdowns = new AtomicInteger();

        RecordingExporter(CountDownLatch release) {
            this.release = release;
        }

        @Override
        public Completion export(Collection spans) {
            // Spans arrive as a raw Collection and are cast to RecordedSpan to read their names.
            List<String> names = new ArrayList<>();
            for (Object span : spans) {
                names.add(((RecordedSpan) span).name);
            }
            batches.add(names);
            // The signal comes before the wait, so a test waiting on exporting wakes while this
            // export is still blocked.
            exporting.countDown();
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set, so the worker can still see the interrupt after
                // this export returns.
                Thread.currentThread().interrupt();
            }
            return Completion.TRUE_COMPLETION;
        }

        @Override
        public Completion flush() {
            return Completion.TRUE_COMPLETION;
        }

        @Override
        public Completion shutdown() {
            shutdowns.incrementAndGet();
            return Completion.TRUE_COMPLETION;
        }
    }

    /**
     * Builds a Tracer whose only processor is the one under test, then starts and at once ends a
     * span named name; the end is what hands the span to the processor.
     */
    private static void endSpan(SpanProcessor processor, String name) {
        List<SpanProcessor> processors = Collections.singletonList(processor);
        Tracer tracer = new Tracer(Clocks.SYSTEM, new Random(), TelemetryResource.DEFAULT, SpanRecorder::new,
                parent -> true, processors);
        new SpanBuilderImpl(name, new SpanConfig("test", null, null), tracer, new SpanRecorder()).startSpan().end();
    }

    @Test
    public void fullBatchesAreExportedAtOnceAndTheRestOnFlush() {
        RecordingExporter exporter = new RecordingExporter(new CountDownLatch(0));
        // The queue holds 16 spans and a batch holds 2: the spans a, b and c give a batch [a, b],
        // and c is left for the flush.
        BatchSpanProcessor processor = new BatchSpanProcessor(exporter, MetricsProvider.NOOP, HOUR, 16, 2, HOUR);
        endSpan(processor, "a");
        endSpan(processor, "b");
        endSpan(processor, "c");
        // The flush exports whatever is still queued; the test then checks success.
        Completion flushed = processor.forceFlush();
        flushed.await(10, TimeUnit.SECONDS);
        assertTrue(flushed.isSuccessful());
        List<String> exported = new ArrayList<>();
        for (List<String> batch : exporter.batches) {
            assertTrue("batches hold at most 2 spans: " + exporter.batches, batch.size() <= 2);
            exported.addAll(batch);
        }
        // Batch boundaries may vary, but joined in order the names must match the order the spans
        // ended.
        assertEquals(java.util.Arrays.asList("a", "b", "c"), exported);
    }

    @Test
    public void aFullQueueDropsSpansAndCountsThem() throws Exception {
        // Kept closed so that the first export blocks until the test releases it.
        CountDownLatch release = new CountDownLatch(1);
        RecordingExporter exporter = new RecordingExporter(release);
        AtomicLong dropped = new AtomicLong();
        List<Object> droppedAttributes = new ArrayList<>();
        // Metric reports from the processor land here: their values add up to the drop count, and
        // their attributes must contain dropped=true.
        MetricsProvider meter = (instrument, value, attributes) -> {
            dropped.addAndGet(value);
            droppedAttributes.add(attributes.asMap());
        };
        // A queue of one span and batches of one, so a single waiting span fills the queue.
        BatchSpanProcessor processor = new BatchSpanProcessor(exporter, meter, HOUR, 1, 1, HOUR);
        endSpan(processor, "exporting");
        // Once export is running, "exporting" has left the queue, which is empty again.
        assertTrue(exporter.exporting.await(10, TimeUnit.SECONDS));
        // The worker is busy exporting: one span fills the queue and the next is dropped.
        endSpan(processor, "queued");
        // The queue still holds "queued", so this span cannot be added and is reported as one
        // dropped span.
        endSpan(processor, "dropped");
        assertEquals(1, dropped.get());
        assertTrue(droppedAttributes.toString().contains("dropped=true"));
        // Opening the latch lets the blocked export finish, so the flush can export "queued".
        release.countDown();
        Completion flushed = processor.forceFlush();
        flushed.await(10, TimeUnit.SECONDS);
        // "dropped" never reaches the exporter; only the two accepted spans were exported, one per
        // batch.
        assertEquals("[[exporting], [queued]]", exporter.batches.toString());
    }

    @Test
    public void shutdownFlushesOnceAndShutsTheExporterDown() {
        RecordingExporter exporter = new RecordingExporter(new CountDownLatch(0));
        // A batch size of 8 is larger than the single span, so nothing is exported until shutdown.
        BatchSpanProcessor processor = new BatchSpanProcessor(exporter, MetricsProvider.NOOP, HOUR, 16, 8, HOUR);
        endSpan(processor, "last");
        // Shutdown exports the pending span and then shuts the exporter down.
        Completion shutdown = processor.shutdown();
        shutdown.await(10, TimeUnit.SECONDS);
        assertTrue(shutdown.isSuccessful());
        assertEquals("[[last]]", exporter.batches.toString());
        assertEquals(1, exporter.shutdowns.get());
        // A second shutdown returns the shared TRUE_COMPLETION and does not call the exporter's
        // shutdown again.
        assertSame(Completion.TRUE_COMPLETION, processor.shutdown());
        assertEquals(1, exporter.shutdowns.get());
    }
}
