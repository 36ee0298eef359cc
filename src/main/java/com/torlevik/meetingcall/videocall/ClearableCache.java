/*
 * A ViewModel whose onCleared checks its int-keyed pending map: with any entry, the first value
 * goes to AnalyticsLogger.consume and a NullPointerException follows; with none, size is set to 0.
 */
package com.torlevik.meetingcall.videocall;

public final class ClearableCache extends androidx.lifecycle.ViewModel {
    public static final Permits SINGLE_PERMIT = new Permits(1);
    public final IntObjectMap pending = new IntObjectMap();

    @Override
    public final void onCleared() {
        IntObjectMap intObjectMap = this.pending;
        int size = intObjectMap.size;
        if (size > 0) {
            AnalyticsLogger.consume(intObjectMap.values[0]);
            // Any remaining entry makes this fail.
            throw null;
        }
        Object[] values = intObjectMap.values;
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        intObjectMap.size = 0;
    }
}
