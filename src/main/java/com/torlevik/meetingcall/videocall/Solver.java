package com.torlevik.meetingcall.videocall;

/**
 * Something in a layout's dependency graph that is told when a node it depends on changes.
 */
public interface Solver {
    void apply(Solver dependency);
}
