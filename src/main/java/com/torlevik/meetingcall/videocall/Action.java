/*
 * Single-method callback interface for an action that runs with no arguments and returns nothing.
 */
package com.torlevik.meetingcall.videocall;

public interface Action {
    void execute();
}
