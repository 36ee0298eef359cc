package com.torlevik.meetingcall.videocall;

/**
 * Loads the data of a cache in the background and reports the result to the callback.
 */
public interface CacheSource {
    void load(MainThreadBase callback);
}
