/*
 * Wraps the keyboard's InputConnection for one EditText. The constructor lets EmojiCompat fill in
 * the EditorInfo. Both delete methods first offer the deletion to EmojiCompat and pass it to the
 * wrapped connection only when EmojiCompat declines.
 */
package com.torlevik.meetingcall.videocall;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Input connection that deletes whole emoji when the keyboard deletes around the cursor, and
 * tells the keyboard which emoji the app can show.
 */
public final class EditTextInputConnection extends InputConnectionWrapper {
    public final EditText editText;

    public EditTextInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        // false marks the wrapped target as fixed, so it cannot be replaced later.
        super(inputConnection, false);
        this.editText = editText;
        // EmojiCompat.get throws when EmojiCompat has not been set up, hence this check.
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().updateEditorInfo(editorInfo);
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // The last argument false counts the lengths in chars; the code-point variant below passes
        // true.
        return EmojiCompat.handleDeleteSurroundingText(this, this.editText.getEditableText(), beforeLength, afterLength, false)
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        return EmojiCompat.handleDeleteSurroundingText(this, this.editText.getEditableText(), beforeLength, afterLength, true)
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
