package com.torlevik.meetingcall.videocall;

import android.view.View;
import android.view.Window;

/**
 * Controls a window's system bars below API 30, through the window and the view holding focus
 * for the soft keyboard.
 */
public final class WindowInsetsLegacy {
    public final Window window;
    public final View view;

    public WindowInsetsLegacy(Window window, View view) {
        this.window = window;
        this.view = view;
    }
}
