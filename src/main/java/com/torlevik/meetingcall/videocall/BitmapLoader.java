package com.torlevik.meetingcall.videocall;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * The image loader of the HTTP layer, made once at process start: a memory cache of an eighth
 * of the heap, the requests in flight, the responses waiting to be delivered on the main thread.
 */
public final class BitmapLoader {
    public static BitmapLoader instance;
    public static int cacheSize = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);

    public final BitmapCache cache;
    public final HashMap<String, Object> inFlightRequests = new HashMap<>();
    public final HashMap<String, Object> batchedResponses = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BitmapFactory.Options options = new BitmapFactory.Options();

    public BitmapLoader() {
        this.cache = new BitmapCache(cacheSize);
    }
}
