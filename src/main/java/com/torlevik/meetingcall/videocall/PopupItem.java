package com.torlevik.meetingcall.videocall;

/**
 * One level of a cascading menu: the popup that shows it.
 */
public final class PopupItem {
    public final Popup popup;

    public PopupItem(Popup popup) {
        this.popup = popup;
    }
}
