package com.torlevik.meetingcall.videocall;

import android.view.MenuItem;

/**
 * Internal listener for menu events.
 */
public interface MenuActionListener {
    void onItemStateChanged(MenuModel item, MenuEntry state);

    /**
     * Receives both the owning model and the platform menu item that was selected.
     */
    void onItemSelected(MenuModel item, MenuItem menuItem);
}
