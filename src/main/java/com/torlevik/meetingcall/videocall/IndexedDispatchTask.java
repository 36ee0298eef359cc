/*
 * Runnable that holds one call to an indexed dispatcher so it can be posted and run later. The
 * kind field picks the receiver. Kind 0 treats target as a DispatchHost and calls that host's
 * dispatcher field. Any other kind casts target itself to IndexedDispatcher. Both paths pass index
 * and payload unchanged.
 */
package com.torlevik.meetingcall.videocall;

import java.io.Serializable;

public final class IndexedDispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object payload;

    public IndexedDispatchTask(Object target, int index, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        int index = this.index;
        Object target = this.target;

        // A target of the wrong type for its kind fails with ClassCastException when the task
        // runs, not when it is built.
        switch (kind) {
            case 0:
                ((DispatchHost) target).dispatcher.dispatch(index, payload);
                return;
            default:
                ((IndexedDispatcher) target).dispatch(index, payload);
                return;
        }
    }
}
