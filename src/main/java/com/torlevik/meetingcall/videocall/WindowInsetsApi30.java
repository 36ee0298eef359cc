package com.torlevik.meetingcall.videocall;

import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Controls a window's system bars through the platform insets controller, from API 30.
 */
public final class WindowInsetsApi30 {
    public final Window window;
    public final WindowInsetsController controller;

    public WindowInsetsApi30(Window window) {
        this.window = window;
        this.controller = window.getInsetsController();
    }
}
