/*
 * Sends tracing spans for one room and peer to an HTTP endpoint, configured from a JSON telemetry
 * object. The constructor builds the exporter, batch processor, tracer provider and tracer, then
 * records a root span. trace and traceAutoComplete create child spans stamped with the room, peer
 * and SDK name, and endSpan closes spans opened by trace. A single instance is shared through
 * getInstance, and each tracing method does nothing while enabled is false.
 */
package com.torlevik.meetingcall.videocall;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;

import org.json.JSONObject;

public final class VideoSdkTelemetry {
    /**
     * Ends up true only when telemetry was switched on and setup did not throw.
     */
    public boolean enabled;
    public SpanFactory tracer;
    /**
     * Already ended once construction finishes; it serves as the fallback parent.
     */
    public Span rootSpan;
    public TracerProvider tracerProvider;
    /**
     * Volatile, so the unsynchronized first check in getInstance sees a fully built instance.
     */
    public static volatile VideoSdkTelemetry instance = null;

    /**
     * Static, so the values from the latest enabled construction are shared by all instances and
     * stamped on each span.
     */
    public static String roomId;
    public static String peerId;


    public VideoSdkTelemetry(
            String _roomId,
            String _peerId,
            String token,
            JSONObject telemetry,
            JSONObject participantInfo
    ) {
        // The tracer's scope is named after the peer id
        String scopeName = _peerId;
        enabled = false;
        try {
            // optBoolean yields false when the key is absent, which leaves tracing off.
            enabled = telemetry.optBoolean("enabled");
            String pbHost = telemetry.optString("pbEndPoint");
            if (enabled && pbHost != null) {
                roomId = _roomId;
                peerId = _peerId;

                // The service name and version are merged over the default resource attributes.
                TelemetryResource attributes = TelemetryResource.DEFAULT.merge(TelemetryResource.create(
                        KeyValueMultimap.sortedPairOf(ResourceKeys.SERVICE_NAME, "videosdk-otel", ResourceKeys.SERVICE_VERSION, "0.0.1"), null));

                ResultCallback5 builder = new ResultCallback5(20);
                builder.setEndpoint(pbHost);
                HttpExporterConfig config = (HttpExporterConfig) builder.target;
                // The headers builder is created on first use so the Authorization header can be
                // appended; the token is sent exactly as given.
                if (config.headersBuilder == null) {
                    config.headersBuilder = new Headers.Builder();
                }
                config.headersBuilder.add("Authorization", token);
                SpanExporter basicSpanExporter = builder.build();


                // Durations are passed in nanoseconds, so 5 000 ms becomes 5 000 000 000 and 30
                // 000 ms becomes 30 000 000 000.
                BatchSpanProcessor processor = new BatchSpanProcessor(
                        basicSpanExporter,
                        MetricsProvider.NOOP,
                        TimeUnit.MILLISECONDS.toNanos(5_000),
                        2048,
                        512,
                        TimeUnit.MILLISECONDS.toNanos(30_000));

                TracerProviderBuilder tracerProviderBuilder = new TracerProviderBuilder();
                tracerProviderBuilder.processors.add(processor);
                tracerProviderBuilder.resource = attributes;

                // Only the processor list and the resource are set here; the clock, id generator,
                // span limits and sampler keep the builder's defaults.
                tracerProvider = new TracerProvider(
                        tracerProviderBuilder.clock,
                        tracerProviderBuilder.idGenerator,
                        tracerProviderBuilder.resource,
                        tracerProviderBuilder.spanLimits,
                        tracerProviderBuilder.sampler,
                        tracerProviderBuilder.processors);

                TelemetryBuilder openTelemetry = new TelemetryBuilder(8);
                openTelemetry.tracerProvider = tracerProvider;
                TextPropagator textPropagator = TextPropagator.INSTANCE;
                Objects.requireNonNull(textPropagator, "textPropagator");
                openTelemetry.propagators = new PropagatorSet(textPropagator);

                // The tracer comes from the provider unwrapped from the built telemetry object.
                TracerProvider provider = (TracerProvider) openTelemetry.build().tracerProviderWrapper.delegate;
                if (_peerId == null || _peerId.isEmpty()) {
                    TracerProvider.LOGGER.fine("Tracer requested without instrumentation scope name.");
                    scopeName = "";
                }
                tracer = (SpanFactory) provider.registry.get(EntrySet.EMPTY, scopeName);

                // With room r1 and peer p7, the root span is named room_r1_peer_p7_sdk_android; a
                // missing userId or email becomes an empty string through optString.
                rootSpan = tracer.spanBuilder("room_" + roomId + "_peer_" + peerId + "_sdk_" + "android").setAttribute("roomId", roomId)
                        .setAttribute("peerId", peerId)
                        .setAttribute("sdkName", "android")
                        .setAttribute("userId", participantInfo.optString("userId"))
                        .setAttribute("email", participantInfo.optString("email"))
                        .startSpan();
                // The root span is ended at once, yet later spans still use it as their parent.
                rootSpan.end();
            }
        } catch (Exception e) {
            // Setup errors are logged and turn tracing off, so every tracing method is a no-op;
            // the constructor still completes.
            enabled = false;
            AppLog.log("Error in VideoSDKTelemetry  \n " + e.getMessage(), "DEBUG");
            LogWriter.tag("Videosdk").write(e.getMessage());
        }
    }

    /**
     * Double-checked locking creates the instance only when every argument is non-null and both
     * JSON objects hold at least one key; until then, null is returned. Once the instance exists,
     * later arguments are ignored, even if tracing ended up disabled.
     */
    public static VideoSdkTelemetry getInstance(
            String roomId,
            String peerId,
            String token,
            JSONObject telemetry,
            JSONObject participantInfo
    ) {
        if (instance ==null) {
            synchronized (VideoSdkTelemetry.class) {
                if(instance == null && roomId!=null && peerId!=null && token!=null && telemetry!=null && telemetry.length() != 0 && participantInfo!=null && participantInfo.length() !=0){
                    instance = new VideoSdkTelemetry(
                            roomId,
                            peerId,
                            token,
                            telemetry,
                            participantInfo
                    );
                }
            }
        }
        return instance;
    }

    /**
     * With tracing on, span must be non-null, so check the result of trace first.
     */
    public void endSpan(Span span, int statusCode , String message){
        if(enabled==true){
            span.setStatus(statusCode,message);
            span.end();
        }
    }


    /**
     * Starts and returns an open child span for the caller to close with endSpan. It returns null
     * when tracing is off or when starting the span throws.
     */
    public Span trace(String name , HashMap attributes, Span providedParentSpan){
        Span span = null;
        if(enabled){
            Span parentSpan = null;
            // With no parent given, the span stored in the current context is used; the invalid
            // span stands in when none is stored.
            if(providedParentSpan == null) {
                ArrayMap context = MapLike.current();
                ContextKey spanKey = Log2.SPAN_KEY;
                Object storedSpan = null;
                // Context entries alternate between key and value
                Object[] entries = context.entries;
                for (int i = 0; i < entries.length; i += 2) {
                    // Keys are matched by identity, not by equals.
                    if (entries[i] == spanKey) {
                        storedSpan = entries[i + 1];
                        break;
                    }
                }
                parentSpan = (Span) storedSpan;
                if (parentSpan == null) {
                    parentSpan = NonRecordingSpan.INVALID;
                }
                if(parentSpan == null ||  parentSpan.getSpanContext().spanId == "0000000000000000") {
                    parentSpan = rootSpan;
                }
            }
            else{
                parentSpan = providedParentSpan;
            }
            try {
                // The chosen parent is added to the current context, and that context links the
                // new span to it.
                span = tracer.spanBuilder(name).setParent(MapLike.current().with(parentSpan)).startSpan();
                if(span != null) {
                    // Caller attributes are converted with toString, so a null key or value
                    // throws. The exception is caught, and the already started span is still
                    // returned without the remaining attributes.
                    if (attributes != null) {
                        Set attributesSet = attributes.entrySet();
                        Iterator itr = attributesSet.iterator();
                        while (itr.hasNext()) {
                            Map.Entry e = (Map.Entry) itr.next();
                            span.setAttribute(e.getKey().toString(), e.getValue().toString());
                        }
                    }
                    // These are set after the caller's attributes, so they overwrite any caller
                    // entries with the same keys.
                    span.setAttribute("roomId", roomId);
                    span.setAttribute("peerId", peerId);
                    span.setAttribute("sdkName", "android");
                }
            } catch (Exception e) {
                AppLog.log("Error in VideoSDKTelemetry :: trace() \n " + e.getMessage(), "DEBUG");
                LogWriter.tag("VideoSDK").write(e.getMessage());
            }
        }
        return span;
    }


    /**
     * Records a finished span in one call. Unlike trace, it never reads the context span: it falls
     * back straight to the root span, and it returns nothing.
     */
    public void traceAutoComplete(String name , HashMap attributes , Span providedParentSpan ,int statusCode , String message){
        if(enabled){
            Span parentSpan = providedParentSpan != null ? providedParentSpan : rootSpan;
            try {
                Span span = tracer.spanBuilder(name).setParent(MapLike.current().with(parentSpan)).startSpan();

                if(span != null) {
                    if (attributes != null) {
                        Set attributesSet = attributes.entrySet();
                        Iterator itr = attributesSet.iterator();
                        while (itr.hasNext()) {
                            Map.Entry e = (Map.Entry) itr.next();
                            span.setAttribute(e.getKey().toString(), e.getValue().toString());
                        }
                    }
                    span.setAttribute("roomId", roomId);
                    span.setAttribute("peerId", peerId);
                    span.setAttribute("sdkName", "android");
                    // A status code of 0 leaves the status unset; any other code is applied
                    // together with message.
                    if(statusCode!=0) {
                        span.setStatus(statusCode, message);
                    }
                    // If an attribute conversion throws, this line is skipped and the span stays
                    // open.
                    span.end();
                }
            }catch (Exception e){
                AppLog.log("Error in VideoSDKTelemetry :: traceAutoComplete() \n " + e.getMessage(), "DEBUG");
                LogWriter.tag("VideoSDK").write(e.getMessage());
            }
        }
    }



}
