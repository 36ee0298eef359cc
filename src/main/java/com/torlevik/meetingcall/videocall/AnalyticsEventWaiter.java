package com.torlevik.meetingcall.videocall;

import android.os.Bundle;
import android.util.Log;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Passes a bundle to the delegate and then waits up to 500 time units for an "_ae" event.
 */
public final class AnalyticsEventWaiter implements BundleListener, AnalyticsListener {

  public final LogWriter delegate;
  public final TimeUnit timeUnit;
  public final Object lock = new Object();
  public CountDownLatch latch;

  public AnalyticsEventWaiter(LogWriter delegate, TimeUnit timeUnit) {
    this.delegate = delegate;
    this.timeUnit = timeUnit;
  }

  @Override
  public final void logEvent(Bundle params, String origin) {
    // A local copy keeps a concurrent reset to null from failing between the check and
    // countDown().
    CountDownLatch latch = this.latch;
    if (latch == null) {
      return;
    }
    if ("_ae".equals(origin)) {
      latch.countDown();
    }
  }

  @Override
  public final void publishAndAwait(Bundle bundle) {
    // The lock serializes calls so only one latch exists at a time.
    synchronized (lock) {
      Objects.toString(bundle);
      Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
      // The latch exists before the delegate runs, so an "_ae" event fired during that call is
      // still counted.
      latch = new CountDownLatch(1);
      delegate.publishAndAwait(bundle);
      Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
      try {
        // Waits at most 500 units; a timeout simply continues, an interrupt continues with the
        // thread's interrupt flag set again.
        if (latch.await(500, timeUnit)) {
          Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
        }
      } catch (InterruptedException ex) {
        Thread.currentThread().interrupt();
      }
      // Cleared so events arriving with no caller waiting are ignored.
      latch = null;
    }
  }
}
