/*
 * Callback interface that reports shown/hidden changes and, separately, a dismissal.
 */
package com.torlevik.meetingcall.videocall;

public interface VisibilityListener {

    void onStateChanged(boolean shown);

    void onDismissed();
}
