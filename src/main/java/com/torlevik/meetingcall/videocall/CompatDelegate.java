package com.torlevik.meetingcall.videocall;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The AppCompat side of an activity's window: tells the window's callback when its action menu
 * closes.
 */
public class CompatDelegate {
    /**
     * The panel feature of the support action bar.
     */
    public static final int FEATURE_SUPPORT_ACTION_BAR = 108;

    public Window window;
    public boolean closingActionMenu;
    public boolean destroyed;

    public CompatDelegate(Window window) {
        this.window = window;
    }

    /**
     * Reports the closed action menu to the window callback once; a close that arrives while one
     * is being reported is ignored.
     */
    public final void closeMenu(MenuBuilder menu) {
        if (this.closingActionMenu) {
            return;
        }
        this.closingActionMenu = true;
        Window.Callback callback = this.window.getCallback();
        if (callback != null && !this.destroyed) {
            callback.onPanelClosed(FEATURE_SUPPORT_ACTION_BAR, menu);
        }
        this.closingActionMenu = false;
    }
}
