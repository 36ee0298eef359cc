package com.torlevik.meetingcall.videocall;

/**
 * Callbacks for support action mode start and finish, and for a window starting one.
 */
public interface ActionModeCallbacks {

    void onSupportActionModeFinished(ActionRunnable actionRunnable);

    void onSupportActionModeStarted(ActionRunnable actionRunnable);

    ActionRunnable onWindowStartingSupportActionMode(ActionModeCallback actionModeCallback);
}
