/*
 * Holds either a typeface with style 0 or a bare style with a null typeface, depending on which
 * constructor is used.
 */
package com.torlevik.meetingcall.videocall;

import android.graphics.Typeface;

public final class FontResult {
    public final int style;
    public final Typeface typeface;

    public FontResult(Typeface typeface) {
        this.typeface = typeface;
        this.style = 0;
    }

    public FontResult(int style) {
        this.typeface = null;
        this.style = style;
    }
}
