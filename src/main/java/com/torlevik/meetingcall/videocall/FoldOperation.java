package com.torlevik.meetingcall.videocall;

/**
 * Combines an accumulated value with one element of a context.
 */
public interface FoldOperation {
    Object invoke(Object accumulated, ContextElement element);
}
