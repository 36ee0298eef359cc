/*
 * An immutable holder pairing two boolean flags, both set once at construction.
 */
package com.torlevik.meetingcall.videocall;

public final class BooleanPair {

  public final boolean first;
  public final boolean second;

  public BooleanPair(boolean first, boolean second) {
    this.first = first;
    this.second = second;
  }

}
