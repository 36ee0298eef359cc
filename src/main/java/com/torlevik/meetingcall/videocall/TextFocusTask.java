/*
 * Holds an edit text weakly and, when showKeyboard runs, passes it with
 * EmojiCompat.LOAD_STATE_SUCCEEDED to KeyboardUtils.applyEmojiState.
 */
package com.torlevik.meetingcall.videocall;

import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class TextFocusTask extends TextAction {
    /**
     * Once the edit text is collected, get() returns null, and that null is passed to
     * applyEmojiState as is.
     */
    public final WeakReference<EditText> textRef;

    public TextFocusTask(EditText editText) {
        this.textRef = new WeakReference<>(editText);
    }

    @Override // com.torlevik.meetingcall.videocall.TextAction
    public final void showKeyboard() {
        KeyboardUtils.applyEmojiState(this.textRef.get(), EmojiCompat.LOAD_STATE_SUCCEEDED);
    }
}
