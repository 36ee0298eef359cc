/*
 * Provides a shared singleton observer whose gauge is built once in the constructor and returned
 * by getGauge, while recordValue ignores every value it is given.
 */
package com.torlevik.meetingcall.videocall;

public final class GaugeHolder implements ComposedObserver {
  public static final GaugeHolder INSTANCE = new GaugeHolder();
  public final CachedKey gauge;

  @Override
  public final MetricDefinition getGauge() {
    return this.gauge;
  }

  @Override
  public final void recordValue(long startTimeNanos, EntrySet stackFrameSet, MapLike callbackCache) {
  }

  public GaugeHolder() {
    Clocks clocks = Clocks.SYSTEM;
    ThreadHolder mainThread = ThreadHolder.mainThread;
    // The gauge is built from the system clock, the main-thread holder, empty names and an
    // observable-gauge kind with empty bucket advice.
    this.gauge = MetricDefinition.create(new ViewConfig((String) null, (String) null, (Clock) clocks, (MainThreadBase) mainThread), UnknownSourceInfo.INSTANCE, new InstrumentDescriptor("", "", "", InstrumentKind.OBSERVABLE_GAUGE, 2, ExplicitBucketAdvice.EMPTY));
  }
}
