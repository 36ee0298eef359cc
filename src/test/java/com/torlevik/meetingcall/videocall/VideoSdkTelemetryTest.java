/*
 * Joins a call through CallController against a LocalMeetingServer and checks the trace exports
 * that server records. join points a controller for peer p1 at the server's API host and calls
 * join. It pumps the main looper in 50 ms steps, for up to 20 s, until the server lists p1 as
 * joined. exportedSpans parses every recorded export into spans keyed by name, and checks each
 * export's token and its videosdk-otel resource. The server's tracesEnabled flag decides whether
 * the meeting turns tracing on. The telemetry singleton is cleared around each test.
 */
package com.torlevik.meetingcall.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;

import meetingserver.LocalMeetingServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Meeting telemetry: spans of a join reach the export endpoint that the server's sdk-init-config
 * names, and nothing is exported while the server leaves traces off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoSdkTelemetryTest {
    private LocalMeetingServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalMeetingServer();
        server.start();
        MediaFactory.secure = false;
        // Cleared so the telemetry is built from this server's configuration, not one left by
        // another test.
        VideoSdkTelemetry.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
        VideoSdkTelemetry.instance = null;
    }

    private CallController join(String roomId) throws InterruptedException {
        CallController controller = new CallController(RuntimeEnvironment.getApplication(), roomId, "p1", "Alice",
                "token-1", new HashMap<>());
        controller.apiHost = server.apiHost();
        controller.join();
        long deadline = System.currentTimeMillis() + 20_000;
        while (!server.joinedPeers(roomId).contains("p1") && System.currentTimeMillis() < deadline) {
            // The engine hands some steps to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Reached on success or at the deadline; this assert reports the timeout.
        assertTrue("the peer joined", server.joinedPeers(roomId).contains("p1"));
        return controller;
    }

    /** The spans exported so far, by name; every request must carry the server's token. */
    private HashMap<String, JSONObject> exportedSpans(String token) throws Exception {
        HashMap<String, JSONObject> spans = new HashMap<>();
        for (String request : server.exportedTraces()) {
            // Each export is the token, a newline, then the body; the limit of 2 keeps newlines
            // inside the body.
            String[] parts = request.split("\n", 2);
            // For the room room-traces, the expected token is observability-room-traces.
            assertEquals(token, parts[0]);
            JSONArray resourceSpans = new JSONObject(parts[1]).getJSONArray("resourceSpans");
            for (int i = 0; i < resourceSpans.length(); i++) {
                JSONObject resource = resourceSpans.getJSONObject(i);
                assertTrue(resource.getJSONObject("resource").toString().contains("videosdk-otel"));
                JSONArray scopeSpans = resource.getJSONArray("scopeSpans");
                for (int j = 0; j < scopeSpans.length(); j++) {
                    JSONArray list = scopeSpans.getJSONObject(j).getJSONArray("spans");
                    for (int k = 0; k < list.length(); k++) {
                        spans.put(list.getJSONObject(k).getString("name"), list.getJSONObject(k));
                    }
                }
            }
        }
        return spans;
    }

    @Test
    public void withTracesOnTheJoinSpansReachTheExportEndpoint() throws Exception {
        server.tracesEnabled = true;
        join("room-traces");
        // The root name is built from room and peer: room room-traces and peer p1 give
        // room_room-traces_peer_p1_sdk_android.
        String rootName = "room_room-traces_peer_p1_sdk_android";
        String connecting = "Meeting is in CONNECTING State";
        // Spans are exported in batches at most 5 s apart.
        HashMap<String, JSONObject> spans = exportedSpans("observability-room-traces");
        long deadline = System.currentTimeMillis() + 15_000;
        // Polls until both the root and the CONNECTING span have arrived, or 15 s pass; a missing
        // root then fails the assert below with the names seen.
        while (!(spans.containsKey(rootName) && spans.containsKey(connecting))
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            spans = exportedSpans("observability-room-traces");
        }
        JSONObject root = spans.get(rootName);
        assertNotNull("the root span was exported: " + spans.keySet(), root);
        // The user attribute room-traces-user comes from the server's configuration for this room.
        assertTrue(root.getJSONArray("attributes").toString().contains("room-traces-user"));
        // The join's steps are children of the root span, in its trace.
        JSONObject step = spans.get(connecting);
        assertNotNull(step);
        assertEquals(root.getString("traceId"), step.getString("traceId"));
        assertEquals(root.getString("spanId"), step.getString("parentSpanId"));
        // Code 1 means the CONNECTING step ended with an ok status.
        assertEquals(1, step.getJSONObject("status").getInt("code"));
    }

    @Test
    public void withTracesOffNothingIsExported() throws Exception {
        // server.tracesEnabled is not set in this test.
        CallController controller = join("room-quiet");
        // Telemetry may be missing or disabled; either way it must export nothing.
        assertTrue(controller.telemetry == null || !controller.telemetry.enabled);
        // Longer than the 5 s between exports.
        Thread.sleep(6_000);
        List<String> exports = server.exportedTraces();
        assertTrue("nothing was exported: " + exports, exports.isEmpty());
    }
}
