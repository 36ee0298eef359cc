/*
 * When emoji processing becomes ready, showKeyboard runs CompatRegistry processing again over the
 * whole text of a TextView. It does so only while the view and the filter are still reachable, the
 * view is attached to a window, and the filter is still among the view's filters. Weak references
 * keep this callback from holding the view or the filter alive. If processing returns a new
 * sequence, that sequence replaces the text, and the selection read from it before setText is set
 * on it again afterwards.
 */
package com.torlevik.meetingcall.videocall;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Once emoji support has loaded, processes the text already in a TextView that still uses the
 * given filter, keeping its selection.
 */
public final class ProcessorInitCallback extends TextAction {
    public final WeakReference<TextView> viewRef;
    public final WeakReference<InputFilter> filterRef;

    public ProcessorInitCallback(TextView textView, InputFilter filter) {
        this.viewRef = new WeakReference<>(textView);
        this.filterRef = new WeakReference<>(filter);
    }

    @Override
    public final void showKeyboard() {
        TextView textView = this.viewRef.get();
        InputFilter filter = this.filterRef.get();
        if (textView == null || filter == null || !textView.isAttachedToWindow()) {
            return;
        }
        // Filters are compared by identity, so only this exact filter instance counts; an equal
        // but different filter does not.
        boolean registered = false;
        for (InputFilter current : textView.getFilters()) {
            if (current == filter) {
                registered = true;
                break;
            }
        }
        if (!registered) {
            return;
        }
        CharSequence original = textView.getText();
        CharSequence result = CompatRegistry.getInstance().process(0, original.length(), original);
        // Getting the same instance back means nothing was replaced, so the text is left alone and
        // setText is not called.
        if (result == original) {
            return;
        }
        int selectionStart = Selection.getSelectionStart(result);
        int selectionEnd = Selection.getSelectionEnd(result);
        textView.setText(result);
        // Selection returns -1 when the text has no selection, so a negative start or end means
        // there is nothing to restore.
        if (result instanceof Spannable && selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection((Spannable) result, selectionStart, selectionEnd);
        }
    }
}
