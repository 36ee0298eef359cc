package com.torlevik.meetingcall.videocall;

import android.text.Editable;

/**
 * Counts the length of a text field's content for its character counter.
 */
public interface LengthCounter {
    int countLength(Editable text);
}
