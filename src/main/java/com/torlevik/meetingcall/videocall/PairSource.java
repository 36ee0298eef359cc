package com.torlevik.meetingcall.videocall;

import java.util.AbstractMap;
import java.util.List;

/**
 * Key/value pairs kept as one flat list: key, value, key, value...
 */
public class PairSource {
    public final Pairs pairs;

    public PairSource(List entries) {
        this.pairs = new Pairs(entries);
    }

    /**
     * The pair whose key is at index of the flat list.
     */
    public Object getPair(int index) {
        List entries = this.pairs.entries;
        return new AbstractMap.SimpleImmutableEntry(entries.get(index), entries.get(index + 1));
    }

    public static final class Pairs {
        public final List entries;

        public Pairs(List entries) {
            this.entries = entries;
        }
    }
}
