/*
 * CacheBase over a given source; every instance shares one static LruCache built with 10.
 */
package com.torlevik.meetingcall.videocall;

public final class ItemCache extends CacheBase {
    public static final LruCache cache = new LruCache(10);

    public ItemCache(CacheSource source) {
        super(source);
    }
}
