package com.torlevik.meetingcall.videocall;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Decoded images by URL, up to maxBytes in total; the least recently used go first.
 */
public final class BitmapCache extends LruCache<String, Bitmap> {
    public BitmapCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
