package com.torlevik.meetingcall.videocall;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The group chat input's watcher. It holds no view, so it changes nothing; the send button checks
 * for empty text itself (GroupCallClickListener 4).
 */
public final class ChatInputWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
