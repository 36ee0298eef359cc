/*
 * Holds one DisposeListener and calls it when disposal happens or, if it is set afterwards, when
 * it is set. dispose flags the handle under the lock, calls the listener outside it, then clears
 * running with notifyAll. setHandle waits while running, so the listener is not swapped during a
 * notification.
 */
package com.torlevik.meetingcall.videocall;

public final class CloseableHandle {
    public boolean disposed;
    public DisposeListener handle;
    public boolean running;

    public final void setHandle(DisposeListener handle) {
        synchronized (this) {
            // Wait until a dispose in progress has finished notifying.
            while (this.running) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            if (this.handle != handle) {
                this.handle = handle;
                // After disposal, a newly set non-null listener is called at once, outside the
                // lock.
                if (!this.disposed || handle == null) {
                    return;
                }
            } else {
                return;
            }
        }
        handle.onDispose();
    }

    public final void dispose() {
        DisposeListener toDispose;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            this.running = true;
            toDispose = this.handle;
        }
        // The listener is called outside the lock.
        if (toDispose != null) {
            try {
                toDispose.onDispose();
            } catch (Throwable th) {
                // Waiters are released even when the listener throws.
                synchronized (this) {
                    this.running = false;
                    notifyAll();
                }
                throw th;
            }
        }
        synchronized (this) {
            this.running = false;
            notifyAll();
        }
    }
}
