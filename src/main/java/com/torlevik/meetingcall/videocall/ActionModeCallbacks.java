/*
 * Declares hooks for when a support action mode starts or finishes, and one that may supply the
 * mode itself.
 */
package com.torlevik.meetingcall.videocall;

import androidx.appcompat.view.ActionMode;

public interface ActionModeCallbacks {

    void onSupportActionModeFinished(ActionMode actionRunnable);

    void onSupportActionModeStarted(ActionMode actionRunnable);

    ActionMode onWindowStartingSupportActionMode(ActionMode.Callback actionModeCallback);
}
