/*
 * Declares two callbacks: one reports an error with an int id, and the other reports a new state
 * value.
 */
package com.torlevik.meetingcall.videocall;

public interface ScoStateListener {
    void onScoError(int userId);

    void onScoStateChanged(int state);
}
