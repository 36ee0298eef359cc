package com.torlevik.meetingcall.videocall;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The executors of the HTTP layer's results: callbacks run on the main thread. */
public final class NetworkCore {
    private static final NetworkCore INSTANCE = new NetworkCore();
    public final Executors executors = new Executors();

    public static final class Executors {
        private final Handler main = new Handler(Looper.getMainLooper());
        public final Executor callbackExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                main.post(command);
            }
        };
    }

    public static NetworkCore getInstance() {
        return INSTANCE;
    }
}
