package com.torlevik.meetingcall.videocall;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Told when a menu of the action bar opens a submenu and when menus close.
 */
public interface MenuCallback {
    boolean openMenu(MenuBuilder menu);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
}
