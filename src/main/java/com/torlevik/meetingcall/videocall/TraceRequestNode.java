/*
 * Builds an OTLP trace export request as a tree of nodes and writes it field by field. request
 * groups spans first by resource and then by scope. It builds the span, scope and resource nodes
 * from the bottom up. Each node's encoded size is computed before the node is made and passed to
 * the Node constructor, so a parent's size can sum its children's sizes without writing them.
 * write then reads parts in the layout its kind fixes and emits the fields in the same order the
 * sizes counted them.
 */
package com.torlevik.meetingcall.videocall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages of an OTLP trace export request. kind selects the message: 0 the request, 1 the
 * spans of one resource, 2 a resource, 3 the spans of one scope, 4 a scope, 5 a span, 6 a span
 * status.
 */
public final class TraceRequestNode extends Node {
    /**
     * In every key, the second number is the first times eight plus 2, 0 or 1, the protobuf tag
     * layout of field number and wire type (for example, 6 gives 48 and 15 gives 122).
     */
    public static final NamedKey RESOURCE_SPANS = NamedKey.of(1, 10, "resourceSpans");
    public static final NamedKey RESOURCE = NamedKey.of(1, 10, "resource");
    public static final NamedKey SCOPE_SPANS = NamedKey.of(2, 18, "scopeSpans");
    public static final NamedKey RESOURCE_ATTRIBUTES = NamedKey.of(1, 10, "attributes");
    public static final NamedKey SCOPE = NamedKey.of(1, 10, "scope");
    public static final NamedKey SPANS = NamedKey.of(2, 18, "spans");
    public static final NamedKey TRACE_ID = NamedKey.of(1, 10, "traceId");
    public static final NamedKey SPAN_ID = NamedKey.of(2, 18, "spanId");
    public static final NamedKey PARENT_SPAN_ID = NamedKey.of(4, 34, "parentSpanId");
    public static final NamedKey NAME = NamedKey.of(5, 42, "name");
    public static final NamedKey KIND = NamedKey.of(6, 48, "kind");
    public static final NamedKey START_TIME = NamedKey.of(7, 57, "startTimeUnixNano");
    public static final NamedKey END_TIME = NamedKey.of(8, 65, "endTimeUnixNano");
    public static final NamedKey ATTRIBUTES = NamedKey.of(9, 74, "attributes");
    public static final NamedKey STATUS = NamedKey.of(15, 122, "status");

    public static final IntValue SPAN_KIND_INTERNAL = new IntValue(1, "SPAN_KIND_INTERNAL");
    public static final IntValue STATUS_CODE_OK = new IntValue(1, "STATUS_CODE_OK");
    public static final IntValue STATUS_CODE_ERROR = new IntValue(2, "STATUS_CODE_ERROR");

    public final int kind;
    /**
     * The layout depends on kind: 0 holds the resource-spans array; 1 and 3 hold a node and a
     * child array; 2 holds an attribute array; 4 holds a SpanConfig and an attribute array; 5
     * holds a span, its attributes and a possibly null status; 6 holds a message and a code.
     */
    public final Object[] parts;

    public TraceRequestNode(int kind, int size, Object... parts) {
        super(size);
        this.kind = kind;
        this.parts = parts;
    }

    /**
     * The request for spans (RecordedSpan), grouped by resource and then by scope.
     */
    public static TraceRequestNode request(Collection spans) {
        // LinkedHashMap keeps groups in first-seen order. For example, spans A(r1,s1), B(r2,s1)
        // and C(r1,s1) give r1 holding scope s1 with A and C, then r2 holding B.
        LinkedHashMap<TelemetryResource, LinkedHashMap<SpanConfig, List<RecordedSpan>>> groups = new LinkedHashMap<>();
        for (Object item : spans) {
            RecordedSpan span = (RecordedSpan) item;
            groups.computeIfAbsent(span.tracer.resource, r -> new LinkedHashMap<>())
                    .computeIfAbsent(span.scope, s -> new ArrayList<>()).add(span);
        }
        // Arrays are sized from the map counts, so i and j fill each slot exactly once.
        Node[] resourceSpans = new Node[groups.size()];
        int i = 0;
        for (Map.Entry<TelemetryResource, LinkedHashMap<SpanConfig, List<RecordedSpan>>> group : groups.entrySet()) {
            Node[] scopeSpans = new Node[group.getValue().size()];
            int j = 0;
            for (Map.Entry<SpanConfig, List<RecordedSpan>> scopeGroup : group.getValue().entrySet()) {
                Node[] spanNodes = new Node[scopeGroup.getValue().size()];
                for (int k = 0; k < spanNodes.length; k++) {
                    spanNodes[k] = span(scopeGroup.getValue().get(k));
                }
                Node scope = scope(scopeGroup.getKey());
                scopeSpans[j++] = new TraceRequestNode(3,
                        ValueSizes.sizeOfField(SCOPE, scope) + ValueSizes.sizeOfArray(SPANS, spanNodes), scope, spanNodes);
            }
            Node resource = resource(group.getKey());
            resourceSpans[i++] = new TraceRequestNode(1,
                    ValueSizes.sizeOfField(RESOURCE, resource) + ValueSizes.sizeOfArray(SCOPE_SPANS, scopeSpans), resource, scopeSpans);
        }
        // The cast makes the whole array one varargs element; without it, Java would spread the
        // nodes into parts, and write would misread parts[0].
        return new TraceRequestNode(0, ValueSizes.sizeOfArray(RESOURCE_SPANS, resourceSpans), (Object) resourceSpans);
    }

    public static Node[] attributes(KeyValueMultimap attributes) {
        ArrayList<Node> nodes = new ArrayList<>();
        // String.valueOf turns a null key or value into the text "null" rather than failing.
        attributes.forEach((key, value) -> nodes.add(new Attribute(String.valueOf(key), String.valueOf(value))));
        return nodes.toArray(new Node[0]);
    }

    public static TraceRequestNode resource(TelemetryResource resource) {
        Node[] attributes = attributes(resource.attributes);
        // The same varargs cast as in request keeps the attribute array as parts[0].
        return new TraceRequestNode(2, ValueSizes.sizeOfArray(RESOURCE_ATTRIBUTES, attributes), (Object) attributes);
    }

    public static TraceRequestNode scope(SpanConfig scope) {
        Node[] attributes = attributes(scope.attributes);
        // The scope's size counts name, version and attributes. write skips a null version and an
        // empty attribute array, so sizeOfString and sizeOfArray must give zero for those to keep
        // the size in step.
        return new TraceRequestNode(4, ValueSizes.sizeOfString(TraceFieldKeys.nameKey, scope.name)
                + ValueSizes.sizeOfString(TraceFieldKeys.versionKey, scope.version)
                + ValueSizes.sizeOfArray(TraceFieldKeys.attributesKey, attributes), scope, attributes);
    }

    /**
     * A span. Status 2 is exported as OK and 3 as ERROR; any other status is left unset.
     */
    public static TraceRequestNode span(RecordedSpan span) {
        Node[] attributes;
        Node status = null;
        // Attributes and status are read under the span's monitor, so they come from one
        // consistent moment of the span.
        synchronized (span) {
            ArrayList<Node> nodes = new ArrayList<>();
            for (Map.Entry<String, String> attribute : span.attributes.entrySet()) {
                nodes.add(new Attribute(attribute.getKey(), attribute.getValue()));
            }
            attributes = nodes.toArray(new Node[0]);
            // Only statusCode 2 or 3 maps to a code; for example, 3 gives STATUS_CODE_ERROR, and 1
            // gives null.
            IntValue code = span.statusCode == 2 ? STATUS_CODE_OK : span.statusCode == 3 ? STATUS_CODE_ERROR : null;
            // A status node exists only when there is a code or a message; otherwise the span has
            // no status field, and parts[2] stays null.
            if (code != null || span.statusMessage != null) {
                status = new TraceRequestNode(6, ValueSizes.sizeOfString(ProtocolFields.MESSAGE_FIELD, span.statusMessage)
                        + ValueSizes.sizeOfEnum(ProtocolFields.CODE_FIELD, code), span.statusMessage, code);
            }
        }
        // The parent span id is counted only for a valid parent context, the same test write uses,
        // so size and output stay in step.
        int size = ValueSizes.sizeOfBytes(TRACE_ID, 16) + ValueSizes.sizeOfBytes(SPAN_ID, 8)
                + (span.parentContext.valid ? ValueSizes.sizeOfBytes(PARENT_SPAN_ID, 8) : 0)
                + ValueSizes.sizeOfString(NAME, span.name) + ValueSizes.sizeOfEnum(KIND, SPAN_KIND_INTERNAL)
                + ValueSizes.sizeOfFixed64(START_TIME) + ValueSizes.sizeOfFixed64(END_TIME)
                + ValueSizes.sizeOfArray(ATTRIBUTES, attributes) + (status == null ? 0 : ValueSizes.sizeOfField(STATUS, status));
        return new TraceRequestNode(5, size, span, attributes, status);
    }

    @Override
    public final void write(ValueWriter writer) throws IOException {
        switch (kind) {
            case 0:
                writer.writeArray(RESOURCE_SPANS, (Node[]) parts[0]);
                break;
            case 1:
                writer.writeNode(RESOURCE, (Node) parts[0]);
                writer.writeArray(SCOPE_SPANS, (Node[]) parts[1]);
                break;
            case 2:
                writer.writeArray(RESOURCE_ATTRIBUTES, (Node[]) parts[0]);
                break;
            case 3:
                writer.writeNode(SCOPE, (Node) parts[0]);
                writer.writeArray(SPANS, (Node[]) parts[1]);
                break;
            // The scope omits a null version and an empty attribute list.
            case 4: {
                SpanConfig scope = (SpanConfig) parts[0];
                writer.writeString(TraceFieldKeys.nameKey, scope.name);
                if (scope.version != null) {
                    writer.writeString(TraceFieldKeys.versionKey, scope.version);
                }
                Node[] attributes = (Node[]) parts[1];
                if (attributes.length > 0) {
                    writer.writeArray(TraceFieldKeys.attributesKey, attributes);
                }
                break;
            }
            case 5: {
                RecordedSpan span = (RecordedSpan) parts[0];
                writer.writeString(TRACE_ID, span.context.traceId);
                writer.writeString(SPAN_ID, span.context.spanId);
                // This test mirrors the one in the size sum in span.
                if (span.parentContext.valid) {
                    writer.writeString(PARENT_SPAN_ID, span.parentContext.spanId);
                }
                writer.writeString(NAME, span.name);
                writer.writeIntValue(KIND, SPAN_KIND_INTERNAL);
                writer.writeLong(START_TIME, span.startEpochNanos);
                writer.writeLong(END_TIME, span.endEpochNanos);
                writer.writeArray(ATTRIBUTES, (Node[]) parts[1]);
                // A null status is not written, just as span counted nothing for it.
                if (parts[2] != null) {
                    writer.writeNode(STATUS, (Node) parts[2]);
                }
                break;
            }
            // Reached by kind 6, the status: its message and code are each written only when
            // present.
            default: {
                String message = (String) parts[0];
                IntValue code = (IntValue) parts[1];
                if (message != null) {
                    writer.writeString(ProtocolFields.MESSAGE_FIELD, message);
                }
                if (code != null) {
                    writer.writeIntValue(ProtocolFields.CODE_FIELD, code);
                }
                break;
            }
        }
    }
}
