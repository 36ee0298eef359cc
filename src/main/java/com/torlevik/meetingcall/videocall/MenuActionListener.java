/*
 * Declares two callbacks that receive a MenuBuilder. One is paired with a MenuItemImpl for state
 * changes, and the other with the selected MenuItem.
 */
package com.torlevik.meetingcall.videocall;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Internal listener for menu events.
 */
public interface MenuActionListener {
    void onItemStateChanged(MenuBuilder item, MenuItemImpl state);

    void onItemSelected(MenuBuilder item, MenuItem menuItem);
}
