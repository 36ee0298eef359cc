/*
 * Sends each batch of ended spans through an ApiTransport as one OTLP trace export request, and
 * stops sending once shut down.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Exports ended spans over HTTP as an OTLP trace export request.
 */
public final class ApiClient implements SpanExporter {
    public static final Logger LOGGER = Logger.getLogger(ApiClient.class.getName());

    public final ApiTransport transport;
    public final AtomicBoolean isShutdown = new AtomicBoolean();

    public ApiClient(ApiTransport transport) {
        this.transport = transport;
    }

    @Override
    public final Completion export(Collection spans) {
        // After shutdown nothing is sent and the call reports failure at once.
        if (isShutdown.get()) {
            LOGGER.log(Level.FINE, "Calling export() after shutdown.");
            return Completion.FALSE_COMPLETION;
        }
        return transport.send(TraceRequestNode.request(spans));
    }

    @Override
    public final Completion flush() {
        // Nothing is buffered here, so flush reports success at once.
        return Completion.TRUE_COMPLETION;
    }

    @Override
    public final Completion shutdown() {
        // getAndSet lets only the first call shut the transport down; later calls just report
        // success.
        if (isShutdown.getAndSet(true)) {
            return Completion.TRUE_COMPLETION;
        }
        transport.shutdown();
        return Completion.TRUE_COMPLETION;
    }

    @Override
    public final String toString() {
        return "OtlpHttpSpanExporter{endpoint=" + transport.endpoint + "}";
    }
}
