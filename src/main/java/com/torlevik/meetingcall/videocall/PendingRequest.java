package com.torlevik.meetingcall.videocall;

/**
 * A request sent and not yet answered. It times out on its own after timeoutMs (then it is
 * removed and rejected with 408).
 */
public final class PendingRequest implements Runnable {
    public final ProtooClient owner;
    public final long id;
    public final String method;
    public final long timeoutMs;
    public final ChatClient callback;

    public PendingRequest(ProtooClient owner, long id, String method, long timeoutMs, ChatClient callback) {
        this.owner = owner;
        this.id = id;
        this.method = method;
        this.timeoutMs = timeoutMs;
        this.callback = callback;
        owner.timeoutHandler.postDelayed(this, timeoutMs);
    }

    public void resolve(String data) {
        callback.resolve(data);
    }

    public void reject(long code, String reason) {
        callback.reject(code, reason);
    }

    @Override
    public void run() {
        if (owner.pendingRequests.remove(id) != null) {
            reject(408, "request timeout");
        }
    }
}
