package com.torlevik.meetingcall.videocall;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A protoo peer over a SocketConnection: pending requests by id, the holder that hears the socket
 * events, and the handler on which request timeouts run.
 */
public class Peer {
    public boolean closed;
    public final MultiKindHolder holder;
    public final HashMap<Long, PendingRequest> pendingRequests = new PendingRequestMap();
    public final SocketConnection transport;
    public final Handler timeoutHandler;

    public Peer(SocketConnection transport, MultiKindHolder holder) {
        this.transport = transport;
        this.holder = holder;
        HandlerThread thread = new HandlerThread("PeerTimeouts");
        thread.start();
        this.timeoutHandler = new Handler(thread.getLooper());
        transport.peer = this;
        transport.connect();
    }

    /** Closes the socket and fails every pending request. */
    public void close() {
        if (closed) return;
        closed = true;
        transport.close();
        ArrayList<PendingRequest> pending;
        synchronized (pendingRequests) {
            pending = new ArrayList<>(pendingRequests.values());
            pendingRequests.clear();
        }
        for (PendingRequest request : pending) {
            timeoutHandler.removeCallbacks(request);
            request.reject(500, "peer closed");
        }
        timeoutHandler.getLooper().quitSafely();
    }

    /**
     * The pending requests, shared by the sending thread and the socket's reading thread. A
     * request is entered just after it is sent, so a response that comes first waits a moment for
     * its entry.
     */
    static final class PendingRequestMap extends HashMap<Long, PendingRequest> {
        private static final long WAIT_MS = 2000;

        @Override
        public synchronized PendingRequest put(Long id, PendingRequest request) {
            PendingRequest old = super.put(id, request);
            notifyAll();
            return old;
        }

        @Override
        public synchronized PendingRequest remove(Object id) {
            long end = System.currentTimeMillis() + WAIT_MS;
            while (!containsKey(id)) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            return super.remove(id);
        }

        @Override
        public synchronized java.util.Collection<PendingRequest> values() {
            return new java.util.ArrayList<>(super.values());
        }

        @Override
        public synchronized void clear() {
            super.clear();
        }
    }
}
