/*
 * Captures a TextView, a typeface and a style, and applies them through setTypeface(typeface,
 * style) when run, so the change can be posted as a task.
 */
package com.torlevik.meetingcall.videocall;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TypefaceApplier implements Runnable {
    public final TextView textView;
    public final Typeface typeface;
    public final int style;

    public TypefaceApplier(TextView textView, Typeface typeface, int style) {
        this.textView = textView;
        this.typeface = typeface;
        this.style = style;
    }

    @Override
    public void run() {
        textView.setTypeface(typeface, style);
    }
}
