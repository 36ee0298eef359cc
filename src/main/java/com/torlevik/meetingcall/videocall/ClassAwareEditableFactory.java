/*
 * Editable factory that wraps new text in an EditableText when the shared static editableClass is
 * set, and otherwise returns the platform default Editable.
 */
package com.torlevik.meetingcall.videocall;

import android.text.Editable;

public final class ClassAwareEditableFactory extends Editable.Factory {
    public static volatile ClassAwareEditableFactory instance;
    public static final Object lock = new Object();

    public static Class editableClass;

    @Override
    public Editable newEditable(CharSequence source) {
        return (editableClass != null)
                ? new EditableText(editableClass, source)
                : super.newEditable(source);
    }
}
