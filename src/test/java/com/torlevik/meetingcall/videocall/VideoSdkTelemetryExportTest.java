/*
 * Drives VideoSdkTelemetry against an in-process HTTP server on a free loopback port. The server
 * records each request to /v1/traces as its Authorization header, a newline, and the body.
 * traces(enabled) builds the trace settings that point at that server. awaitSpans polls the
 * recorded requests and parses their OTLP JSON into spans keyed by name, and attribute reads one
 * string attribute from a span. VideoSdkTelemetry.instance is cleared before and after each test,
 * so getInstance builds from the settings given in that test.
 */
package com.torlevik.meetingcall.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * VideoSdkTelemetry's tracing: the spans it starts and ends are exported to the endpoint its
 * settings name, with the token, and nothing happens while the settings turn traces off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoSdkTelemetryExportTest {
    private HttpServer server;
    /**
     * The server's handler thread appends while the test thread reads, so both sides synchronize
     * on this list.
     */
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which traces() then reads back from
        // server.getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/traces", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[8192];
                // The loop reads the body until read signals its end; a zero-length read cannot
                // happen with this 8192-byte buffer.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            synchronized (requests) {
                // A request without an Authorization header is stored as "null", which then fails
                // the token check in awaitSpans.
                requests.add(exchange.getRequestHeaders().getFirst("Authorization") + "\n"
                        + new String(body.toByteArray(), StandardCharsets.UTF_8));
            }
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        VideoSdkTelemetry.instance = null;
    }

    @After
    public void tearDown() {
        server.stop(0);
        VideoSdkTelemetry.instance = null;
    }

    private JSONObject traces(boolean enabled) throws Exception {
        return new JSONObject().put("enabled", enabled)
                .put("pbEndPoint", "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/traces");
    }

    /** The exported spans by name, once at least count have arrived (exports are up to 5 s apart). */
    private HashMap<String, JSONObject> awaitSpans(int count) throws Exception {
        HashMap<String, JSONObject> spans = new HashMap<>();
        // The 15 s deadline covers several of the up-to-5 s export intervals; on timeout the map
        // may hold fewer than count spans, and the caller's asserts then fail on the missing
        // names.
        long deadline = System.currentTimeMillis() + 15_000;
        while (spans.size() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            // Each pass rebuilds the map from every request so far; a later span with the same
            // name replaces an earlier one.
            spans.clear();
            synchronized (requests) {
                for (String request : requests) {
                    // The limit of 2 splits only at the first newline, so newlines inside the JSON
                    // body stay in parts[1].
                    String[] parts = request.split("\n", 2);
                    assertEquals("jwt-1", parts[0]);
                    // Only the first resourceSpans entry and its first scopeSpans entry are read.
                    JSONArray scopeSpans = new JSONObject(parts[1]).getJSONArray("resourceSpans").getJSONObject(0)
                            .getJSONArray("scopeSpans");
                    JSONArray list = scopeSpans.getJSONObject(0).getJSONArray("spans");
                    for (int i = 0; i < list.length(); i++) {
                        spans.put(list.getJSONObject(i).getString("name"), list.getJSONObject(i));
                    }
                }
            }
        }
        return spans;
    }

    /**
     * Gives null when the key is absent; only stringValue attributes are read.
     */
    private static String attribute(JSONObject span, String key) throws Exception {
        JSONArray attributes = span.getJSONArray("attributes");
        for (int i = 0; i < attributes.length(); i++) {
            if (attributes.getJSONObject(i).getString("key").equals(key)) {
                return attributes.getJSONObject(i).getJSONObject("value").getString("stringValue");
            }
        }
        return null;
    }

    @Test
    public void spansReachTheEndpointWithTheTokenUnderTheRootSpan() throws Exception {
        // As the asserts below show, endSpan's status maps to OTLP codes: 3 gives code 2 with the
        // message, 2 gives code 1, and 0 leaves the status out.
        VideoSdkTelemetry telemetry = VideoSdkTelemetry.getInstance("r1", "p1", "jwt-1", traces(true),
                new JSONObject().put("userId", "u1").put("email", "u1@example.com"));
        assertTrue(telemetry.enabled);
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("roomId", "not-the-room");
        attributes.put("mode", "CONFERENCE");
        Span join = telemetry.trace("Join() Calling", attributes, null);
        Span entry = telemetry.trace("Requesting Entry", null, join);
        telemetry.endSpan(entry, 3, "Entry Requested Failed");
        telemetry.traceAutoComplete("Meeting is in CONNECTING State", null, null, 0, "ignored");
        telemetry.endSpan(join, 2, "Joined");

        // Four spans are expected: the root, Join() Calling, Requesting Entry and the CONNECTING
        // span.
        HashMap<String, JSONObject> spans = awaitSpans(4);
        // The root name comes from room r1 and peer p1, which gives room_r1_peer_p1_sdk_android;
        // its userId attribute comes from the user object.
        JSONObject root = spans.get("room_r1_peer_p1_sdk_android");
        assertNotNull("root span exported: " + spans.keySet(), root);
        assertEquals("u1", attribute(root, "userId"));
        JSONObject joinSpan = spans.get("Join() Calling");
        // Without a parent a span hangs under the root span; the caller's roomId gives way.
        assertEquals(root.getString("spanId"), joinSpan.getString("parentSpanId"));
        assertEquals(root.getString("traceId"), joinSpan.getString("traceId"));
        assertEquals("r1", attribute(joinSpan, "roomId"));
        assertEquals("CONFERENCE", attribute(joinSpan, "mode"));
        assertEquals(1, joinSpan.getJSONObject("status").getInt("code"));
        JSONObject entrySpan = spans.get("Requesting Entry");
        assertEquals(joinSpan.getString("spanId"), entrySpan.getString("parentSpanId"));
        assertEquals(2, entrySpan.getJSONObject("status").getInt("code"));
        assertEquals("Entry Requested Failed", entrySpan.getJSONObject("status").getString("message"));
        // Status 0 leaves the status unset.
        JSONObject connecting = spans.get("Meeting is in CONNECTING State");
        assertEquals(root.getString("spanId"), connecting.getString("parentSpanId"));
        assertFalse(connecting.has("status"));
    }

    @Test
    public void tracesOffOrMissingSettingsExportNothing() throws Exception {
        // A user object with no userId gives no instance at all, even with traces on.
        assertNull(VideoSdkTelemetry.getInstance("r1", "p1", "jwt-1", traces(true), new JSONObject()));
        // Traces on with no endpoint: setup fails, so tracing is off and a span's end does nothing.
        VideoSdkTelemetry noEndpoint = VideoSdkTelemetry.getInstance("r1", "p1", "jwt-1",
                new JSONObject().put("enabled", true), new JSONObject().put("userId", "u1"));
        assertFalse(noEndpoint.enabled);
        noEndpoint.endSpan(noEndpoint.trace("Join() Calling", null, null), 2, "Joined");
        // Cleared so the next getInstance builds from the traces-off settings.
        VideoSdkTelemetry.instance = null;
        VideoSdkTelemetry telemetry = VideoSdkTelemetry.getInstance("r1", "p1", "jwt-1", traces(false),
                new JSONObject().put("userId", "u1"));
        assertFalse(telemetry.enabled);
        assertNull(telemetry.tracerProvider);
        // With traces off, trace gives null, and traceAutoComplete and endSpan must return without
        // exporting.
        assertNull(telemetry.trace("Join() Calling", null, null));
        telemetry.traceAutoComplete("Meeting is in CONNECTING State", null, null, 2, "SUCCESS");
        // Longer than the 5 s between exports.
        Thread.sleep(6_000);
        synchronized (requests) {
            assertTrue(requests.toString(), requests.isEmpty());
        }
    }
}
