package com.torlevik.meetingcall.videocall;

import android.view.View;
import android.view.Window;

/**
 * The state of a toolbar's navigation button that VideoCallClickListener (kind 1) reads: the
 * toolbar view, its title, the window callback that hears the item, and whether the window's
 * menu is prepared.
 */
public final class ToolbarWrapper {
    public final View view;
    public CharSequence title;
    public Window.Callback windowCallback;
    public boolean menuPrepared;

    public ToolbarWrapper(View view, CharSequence title) {
        this.view = view;
        this.title = title;
    }
}
