/*
 * Acts as an extra meeting member on its own protoo socket, speaking the request, response and
 * notification messages as JSON text. join opens the socket and runs entry, capability, transport
 * and join requests in order, each blocking on its answer. Answers are matched to requests by id
 * through the pending map. Server requests and notifications are stored in thread-safe lists that
 * tests poll by method name.
 */
package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;

/**
 * The second member of a meeting in a test: a plain protoo peer on its own socket (the engine keeps
 * one meeting per process). It records the server's notifications and requests, and accepts them.
 */
final class PeerDriver extends WebSocketListener {
    final String peerId;
    final String displayName;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Request ids start at 1 and are never reused within one driver.
     */
    private final AtomicLong ids = new AtomicLong(1);
    /**
     * Each waiting request is removed when its response arrives. A request that times out keeps
     * its entry.
     */
    private final Map<Long, CompletableFuture<JSONObject>> pending = new ConcurrentHashMap<>();
    final List<JSONObject> notifications = new CopyOnWriteArrayList<>();
    final List<JSONObject> requests = new CopyOnWriteArrayList<>();
    /**
     * Completes with the close code, or with -1 when the socket fails.
     */
    final CompletableFuture<Integer> closed = new CompletableFuture<>();
    private WebSocket socket;
    String sendTransportId;
    String recvTransportId;
    JSONObject joinAnswer;

    PeerDriver(String peerId, String displayName) {
        this.peerId = peerId;
        this.displayName = displayName;
    }

    /** Connects and goes through entry and join; returns the join answer. */
    JSONObject join(String wsHost, String roomId) throws Exception {
        // On failure, open completes exceptionally, so open.get throws at once instead of waiting
        // out its 10 s.
        CompletableFuture<Void> open = new CompletableFuture<>();
        socket = client.newWebSocket(new Request.Builder()
                .url("ws://" + wsHost + "/?roomId=" + roomId + "&peerId=" + peerId + "&secret=token&mode=CONFERENCE").build(),
                new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        open.complete(null);
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        // Incoming text is handed to the driver's own onMessage. The driver's
                        // other listener methods are not attached to this socket.
                        PeerDriver.this.onMessage(webSocket, text);
                    }

                    @Override
                    public void onClosed(WebSocket webSocket, int code, String reason) {
                        closed.complete(code);
                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        open.completeExceptionally(t);
                        closed.complete(-1);
                    }
                });
        open.get(10, TimeUnit.SECONDS);
        request("requestEntry", new JSONObject().put("displayName", displayName));
        // Entry must be answered with an entryResponded notification before the rest of the join
        // sequence is sent.
        waitNotification("entryResponded", 10000);
        request("getRouterRtpCapabilities", new JSONObject());
        // The sending transport's id is kept for produce.
        sendTransportId = request("createWebRtcTransport", new JSONObject().put("producing", true).put("consuming", false)).getString("id");
        recvTransportId = request("createWebRtcTransport", new JSONObject().put("producing", false).put("consuming", true)).getString("id");
        joinAnswer = request("join", new JSONObject().put("displayName", displayName));
        return joinAnswer;
    }

    JSONObject request(String method, JSONObject data) throws Exception {
        long id = ids.getAndIncrement();
        CompletableFuture<JSONObject> answer = new CompletableFuture<>();
        pending.put(id, answer);
        socket.send(new JSONObject().put("request", true).put("id", id).put("method", method).put("data", data).toString());
        // Blocks for up to 10 s. A response with ok false makes get throw an ExecutionException
        // that wraps an IllegalStateException carrying the server's errorReason.
        return answer.get(10, TimeUnit.SECONDS);
    }

    /** Produces a track of the kind with the app data; returns the producer id. */
    String produce(String kind, JSONObject appData) throws Exception {
        // rtpParameters is sent empty, and the producer id returned is what closeProducer later
        // needs.
        return request("produce", new JSONObject().put("transportId", sendTransportId).put("kind", kind)
                .put("rtpParameters", new JSONObject()).put("appData", appData)).getString("id");
    }

    void leave() {
        // Close code 1000 marks a normal closure.
        socket.close(1000, "bye");
    }

    JSONObject waitNotification(String method, long timeoutMs) throws InterruptedException {
        return waitFor(notifications, method, timeoutMs);
    }

    JSONObject waitRequest(String method, long timeoutMs) throws InterruptedException {
        return waitFor(requests, method, timeoutMs);
    }

    /**
     * Returns the data of every message with the method, in arrival order.
     */
    List<JSONObject> all(List<JSONObject> list, String method) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject message : list) {
            if (method.equals(message.optString("method"))) out.add(message.optJSONObject("data"));
        }
        return out;
    }

    /**
     * Polls every 10 ms. It returns the data of the earliest matching message, so a second call
     * for the same method returns the same one. It returns null on timeout, or when that message
     * has no data object.
     */
    private JSONObject waitFor(List<JSONObject> list, String method, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            for (JSONObject message : list) {
                if (method.equals(message.optString("method"))) return message.optJSONObject("data");
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        try {
            JSONObject message = new JSONObject(text);
            if (message.optBoolean("response")) {
                CompletableFuture<JSONObject> answer = pending.remove(message.getLong("id"));
                // A response whose id is not pending, such as one for a request that already timed
                // out, is dropped.
                if (answer == null) return;
                if (message.optBoolean("ok")) {
                    answer.complete(message.getJSONObject("data"));
                } else {
                    answer.completeExceptionally(new IllegalStateException(message.optString("errorReason")));
                }
            } else if (message.optBoolean("request")) {
                requests.add(message);
                // Every server request is recorded and then answered ok with empty data, whatever
                // its method.
                webSocket.send(new JSONObject().put("response", true).put("id", message.getLong("id")).put("ok", true)
                        .put("data", new JSONObject()).toString());
                if ("close".equals(message.optString("method"))) {
                    // Because of this close, a server close request also completes the closed
                    // future.
                    webSocket.close(1000, "bye"); // as a client does when the server closes it
                }
            } else if (message.optBoolean("notification")) {
                notifications.add(message);
            }
        } catch (Exception e) {
            // Parse failures are rethrown unchecked on the socket's reader thread, not on the test
            // thread.
            throw new IllegalStateException(e);
        }
    }
}
