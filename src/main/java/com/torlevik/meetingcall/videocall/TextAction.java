package com.torlevik.meetingcall.videocall;

/**
 * A deferred step on a text field that ends by showing the soft keyboard.
 */
public abstract class TextAction {
    public abstract void showKeyboard();
}
