/*
 * Single-method callback whose run method takes no arguments and returns nothing.
 */
package com.torlevik.meetingcall.videocall;

public interface AnimationListener {
  void run();
}
