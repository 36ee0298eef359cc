package com.torlevik.meetingcall.videocall;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import org.json.JSONObject;

/**
 * The signalling WebSocket (OkHttp) to one url, with reconnects by BackoffPolicy. Sends and closes
 * run on the connection's own thread.
 */
public final class SocketConnection {
    public final String url;
    public boolean closed;
    public boolean connected;
    public WebSocket webSocket;
    public Peer peer;
    public final BackoffPolicy backoff = new BackoffPolicy();
    public final Handler handler;
    private final OkHttpClient client = new OkHttpClient.Builder().pingInterval(10, TimeUnit.SECONDS).build();

    public SocketConnection(String url) {
        this.url = url;
        HandlerThread thread = new HandlerThread("SocketConnection");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public void connect() {
        if (closed) return;
        // protoo servers speak the "protoo" subprotocol
        Request request = new Request.Builder().url(url).header("Sec-WebSocket-Protocol", "protoo").build();
        client.newWebSocket(request, new SocketMessageListener(this));
    }

    /** Queues the message for sending and returns its text. */
    public String sendMessage(JSONObject message) {
        String text = message.toString();
        handler.post(new DispatchTask(this, text, 20));
        return text;
    }

    /** Closes the socket (code 1000) and waits until that is done. */
    public void close() {
        if (closed) return;
        closed = true;
        CountDownLatch latch = new CountDownLatch(1);
        handler.post(new DispatchTask(this, latch, 19));
        try {
            latch.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        handler.getLooper().quitSafely();
    }
}
