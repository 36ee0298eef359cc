package com.torlevik.meetingcall.videocall;

/**
 * Sets up the HTTP layer's executors at process start.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init() {
        CoreExecutors.getInstance();
    }
}
