/*
 * Dispatches blocks through the main immediate dispatcher or through a local TaskQueue.
 * isDispatchNeeded is true when the main dispatcher needs a dispatch, or when the queue is active
 * and not paused. dispatch either enqueues and drains locally, or posts the block to the main
 * dispatcher.
 */
package com.torlevik.meetingcall.videocall;

public final class QueuedDispatcher extends ResourceBase {
    public final TaskQueue queue = new TaskQueue();

    @Override
    public final boolean isDispatchNeeded(ElementContext context) {
        MainDispatcher main = ((MainDispatcher) MainDispatcherHolder.dispatcher).immediateDispatcher;

        if (main.isDispatchNeeded(context)) {
            return true;
        }

        TaskQueue localQueue = queue;

        return !(localQueue.paused || !localQueue.active);
    }

    @Override
    public final void dispatch(ElementContext context, Runnable block) {
        TaskQueue localQueue = queue;

        MainDispatcher main = ((MainDispatcher) MainDispatcherHolder.dispatcher).immediateDispatcher;

        // run is false only when main needs no dispatch and the queue is active and unpaused. For
        // example, active=true, paused=false and no main dispatch needed give run=false, so the
        // block is handled locally.
        boolean run = main.isDispatchNeeded(context) || !(!localQueue.paused && localQueue.active);

        if (!run) {
            // A refused offer surfaces as IllegalStateException, and the queue is not drained.
            if (!localQueue.pending.offer(block)) {
                throw new IllegalStateException("cannot enqueue any more runnables");
            }

            localQueue.drainQueue();
        } else {
            // The block travels inside a DispatchTask together with this queue.
            main.dispatch(context, new DispatchTask(localQueue, block, 2));
        }
    }
}
