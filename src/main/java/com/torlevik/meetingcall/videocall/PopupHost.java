package com.torlevik.meetingcall.videocall;

/**
 * A menu shown in one or more popups.
 */
public abstract class PopupHost {
    public abstract boolean isShowing();

    public abstract void dismiss();
}
