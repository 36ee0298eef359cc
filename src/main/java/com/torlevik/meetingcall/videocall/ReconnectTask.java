package com.torlevik.meetingcall.videocall;

/** Opens the signalling socket again after a failure, counting the attempt. */
public final class ReconnectTask implements Runnable {
    public final SocketConnection connection;
    public final int kind;

    public ReconnectTask(SocketConnection connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (connection.closed) return;
        connection.backoff.attempts++;
        connection.connect();
    }
}
