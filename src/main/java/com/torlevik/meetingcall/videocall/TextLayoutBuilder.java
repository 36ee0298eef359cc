/*
 * Builds a StaticLayout of the whole text at the given width. It copies alignment, line spacing,
 * font padding, break strategy and hyphenation from a TextView, then lets a customizer adjust the
 * builder before the layout is built.
 */
package com.torlevik.meetingcall.videocall;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

public abstract class TextLayoutBuilder {
    public static StaticLayout buildStaticLayout(CharSequence charSequence, Layout.Alignment alignment, int i, int i2, TextView textView, TextPaint textPaint, LayoutCustomizer layoutCustomizer) {
        // Each setter changes this same builder and returns it, so obtain carries every setting
        // down to build.
        StaticLayout.Builder obtain = StaticLayout.Builder.obtain(charSequence, 0, charSequence.length(), textPaint, i);
        StaticLayout.Builder lineSpacing = obtain.setAlignment(alignment).setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier());
        StaticLayout.Builder includePad = lineSpacing.setIncludePad(textView.getIncludeFontPadding());
        StaticLayout.Builder breakStrategy = includePad.setBreakStrategy(textView.getBreakStrategy());
        StaticLayout.Builder hyphenationFrequency = breakStrategy.setHyphenationFrequency(textView.getHyphenationFrequency());
        // -1 means no line limit and is mapped to Integer.MAX_VALUE.
        if (i2 == -1) {
            i2 = Integer.MAX_VALUE;
        }
        hyphenationFrequency.setMaxLines(i2);
        // A ClassCastException from the customizer is swallowed, so the layout is still built with
        // the settings applied before it.
        try {
            layoutCustomizer.customize(obtain, textView);
        } catch (ClassCastException ignored) {
        }
        return obtain.build();
    }
}
