package com.torlevik.meetingcall.videocall;

import java.util.concurrent.CountDownLatch;

/**
 * One request that is sent when it is waited on (get) or subscribed to (subscribe); the kind-3
 * TaskDispatcher does the sending.
 */
public final class PendingRequest3 {
    public final TaskDispatcher source;

    public PendingRequest3(TaskDispatcher source) {
        this.source = source;
    }

    /** Sends the request and blocks until the response data arrives; an error is thrown. */
    public Object get() throws Exception {
        final CountDownLatch latch = new CountDownLatch(1);
        final Object[] result = new Object[1];
        final Throwable[] failure = new Throwable[1];
        source.sendRequest(new ResponseEmitter() {
            @Override
            public void onSuccess(String data) {
                result[0] = data;
                latch.countDown();
            }

            @Override
            public void onError(Throwable error) {
                failure[0] = error;
                latch.countDown();
            }
        });
        latch.await();
        if (failure[0] != null) {
            throw failure[0] instanceof Exception ? (Exception) failure[0] : new RuntimeException(failure[0]);
        }
        return result[0];
    }

    /** Sends the request; the outcome goes to the pair's callbacks. */
    public void subscribe(final CallbackPair callbacks) {
        source.sendRequest(new ResponseEmitter() {
            @Override
            public void onSuccess(String data) {
                if (!callbacks.disposed) callbacks.onSuccess.accept(data);
            }

            @Override
            public void onError(Throwable error) {
                if (!callbacks.disposed) callbacks.onError.accept(error);
            }
        });
    }
}
