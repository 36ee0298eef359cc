/*
 * Holds timing samples with a capacity fixed at 5, plus start and end nanosecond times that both
 * begin at 0.
 */
package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;

public final class TimingState {
    public final ArrayList samples = new ArrayList();
    public final int capacity;
    public long startNanos;
    public long endNanos;

    public TimingState() {
        this.capacity = 5;
        this.startNanos = 0;
        this.endNanos = 0;
    }
}
