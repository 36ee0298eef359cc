package com.torlevik.meetingcall.videocall;

/** An action run by a click (VideoCallClickListener kind 0). */
public interface ClickAction {
    void perform();
}
