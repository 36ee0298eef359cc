package com.torlevik.meetingcall.videocall;

import java.io.Closeable;

/**
 * Represents a source of bytes.
 */
public interface StreamSource extends Closeable {
  /**
   * Sources are Closeable, so callers must close each one after reading.
   */
  long read(BodyBuffer sink, long byteCount);

  /** Returns the timeout for this source. */
  Timeout timeout();
}
