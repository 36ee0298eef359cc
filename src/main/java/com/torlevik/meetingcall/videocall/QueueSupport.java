package com.torlevik.meetingcall.videocall;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

/**
 * Shared state of the span queues: the warning about a missing queue is logged once per process.
 */
public final class QueueSupport {
    public static final Logger logger = Logger.getLogger(QueueSupport.class.getName());
    public static final AtomicBoolean warningLogged = new AtomicBoolean();

    private QueueSupport() {
    }
}
