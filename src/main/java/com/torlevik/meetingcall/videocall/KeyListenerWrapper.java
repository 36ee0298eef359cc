/*
 * Wraps another KeyListener so that each key down is first offered to EmojiCompat, which can
 * remove a whole emoji with one delete press. Every other call, and any key down that EmojiCompat
 * does not handle, goes unchanged to the wrapped listener.
 */
package com.torlevik.meetingcall.videocall;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Key listener that deletes a whole emoji with one delete key press, and otherwise passes keys on.
 */
public final class KeyListenerWrapper implements KeyListener {
    public final KeyListener keyListener;

    public KeyListenerWrapper(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public final int getInputType() {
        return this.keyListener.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        // The || short-circuits: when EmojiCompat reports that it handled the key, the wrapped
        // listener never sees that key down, so the text is not edited twice.
        return EmojiCompat.handleOnKeyDown(text, keyCode, event) || this.keyListener.onKeyDown(view, text, keyCode, event);
    }

    @Override
    public final boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return this.keyListener.onKeyUp(view, text, keyCode, event);
    }

    @Override
    public final boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return this.keyListener.onKeyOther(view, text, event);
    }

    @Override
    public final void clearMetaKeyState(View view, Editable content, int states) {
        this.keyListener.clearMetaKeyState(view, content, states);
    }
}
