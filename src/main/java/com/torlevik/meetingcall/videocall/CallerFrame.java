package com.torlevik.meetingcall.videocall;

/**
 * A frame of a chain of suspended calls; getCallerFrame gives the frame that called it, or null.
 */
public interface CallerFrame {
    CallerFrame getCallerFrame();
}
