package com.torlevik.meetingcall.videocall;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * Emoji support of an EditText: wraps its key listener and input connection, and can be turned
 * off and on.
 */
public abstract class EditTextHelperBase {
    public final int kind;

    public EditTextHelperBase(int kind) {
        this.kind = kind;
    }

    public abstract KeyListener wrapKeyListener(KeyListener keyListener);

    public abstract boolean isEnabled();

    public abstract InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo);

    public abstract void setEnabled(boolean enabled);
}
