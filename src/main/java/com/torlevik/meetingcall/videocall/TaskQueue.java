package com.torlevik.meetingcall.videocall;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Queue of blocks held back while its lifecycle is paused. It starts paused and stays active until
 * it is finished; drainQueue runs the pending blocks in order while it is active and not paused.
 */
public final class TaskQueue {
    public boolean paused = true;
    public boolean active = true;
    public boolean draining;
    public final Queue<Runnable> pending = new ArrayDeque<>();

    public final void drainQueue() {
        // A block that enqueues more work while running is not re-entered; the outer loop picks
        // the new block up.
        if (this.draining) {
            return;
        }
        try {
            this.draining = true;
            while (!this.pending.isEmpty() && this.active && !this.paused) {
                Runnable next = this.pending.poll();
                if (next != null) {
                    next.run();
                }
            }
        } finally {
            this.draining = false;
        }
    }
}
