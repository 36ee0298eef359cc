package com.torlevik.meetingcall.videocall;

import android.content.res.TypedArray;

public abstract class AttrReader {
    /**
     * Reads an int attribute, keeping the given default when it is absent.
     */
    public static int readInt(TypedArray typedArray, int index, int defaultValue) {
        return typedArray.getInt(index, defaultValue);
    }
}
