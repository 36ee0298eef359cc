package com.torlevik.meetingcall.videocall;

import android.text.SpannableStringBuilder;

/**
 * Editable text that remembers which span-watcher class the factory was set up with.
 */
public final class EditableText extends SpannableStringBuilder {
    public final Class watcherClass;

    public EditableText(Class watcherClass, CharSequence source) {
        super(source);
        this.watcherClass = watcherClass;
    }
}
