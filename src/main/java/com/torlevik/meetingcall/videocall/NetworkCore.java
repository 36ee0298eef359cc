package com.torlevik.meetingcall.videocall;

/** The HTTP layer's executors under the name ApiCallRunnable reads: the same ones as {@link CoreExecutors}. */
public final class NetworkCore {
    private static final NetworkCore INSTANCE = new NetworkCore();
    public final CoreExecutors.ExecutorSupplier executors = CoreExecutors.getInstance().executorSupplier;

    public static NetworkCore getInstance() {
        return INSTANCE;
    }
}
