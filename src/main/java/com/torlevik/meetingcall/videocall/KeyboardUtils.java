package com.torlevik.meetingcall.videocall;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Watches an EditText and turns emoji typed into it into emoji spans once emoji support has
 * loaded; until then it waits with a TextFocusTask.
 */
public final class KeyboardUtils implements TextWatcher {
    public final EditText editText;
    public boolean enabled = true;
    public TextFocusTask initCallback;

    public KeyboardUtils(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int after) {
        if (this.editText.isInEditMode() || !this.enabled) {
            return;
        }
        // Only insertions and replacements by longer text can bring new emoji.
        if (before <= after && s instanceof Spannable) {
            CompatRegistry registry = CompatRegistry.getInstance();
            switch (registry.getLoadState()) {
                case EmojiCompat.LOAD_STATE_SUCCEEDED:
                    registry.process(start, start + after, s);
                    break;
                case EmojiCompat.LOAD_STATE_LOADING:
                case EmojiCompat.LOAD_STATE_DEFAULT:
                    if (this.initCallback == null) {
                        this.initCallback = new TextFocusTask(this.editText);
                    }
                    registry.registerInitCallback(this.initCallback);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    /**
     * With load state 1 (loaded), processes the whole text of an attached field and keeps its
     * selection; any other state, or a null or detached field, changes nothing.
     */
    public static void applyEmojiState(EditText editText, int loadState) {
        if (loadState != EmojiCompat.LOAD_STATE_SUCCEEDED || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable editable = editText.getEditableText();
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        CompatRegistry.getInstance().process(0, editable.length(), editable);
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editable, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(editable, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(editable, selectionEnd);
        }
    }
}
