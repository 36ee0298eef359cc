package com.torlevik.meetingcall.videocall;

import kotlin.jvm.internal.Intrinsics;

public abstract class StringPrefixKt extends StringUtilBase {
  /**
   * Returns the first {@code i} characters of the string, or the whole string if it is shorter.
   */
  public static String take(int i, String $this$take) {
    Intrinsics.checkNotNullParameter($this$take, "<this>");
    // A negative count throws; take(3, "ab") returns "ab" and take(0, s) returns "".
    if (!(i >= 0)) {
      throw new IllegalArgumentException(AnalyticsLogger.buildMessage("Requested character count ", i, " is less than zero."));
    }
    int capacity = $this$take.length();
    return $this$take.substring(0, i > capacity ? capacity : i);
  }
}
