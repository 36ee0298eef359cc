/*
 * Plain holder of text style values; hashCode folds only font name, text, font size,
 * justification, line count, line height and fill color with multiply-by-31 steps.
 */
package com.torlevik.meetingcall.videocall;

import android.graphics.PointF;

public final class TextStyleData {
    public String fontName;
    public String text;
    public float lineHeight;
    public float fontSize;
    public int justification;
    public int lineCount;
    public PointF position;
    public float baseline;
    public PointF anchorPoint;
    public float strokeWidth;
    public int fillColor;
    public boolean applyFill;
    public int strokeColor;


    @Override
    public final int hashCode() {
        // fontName and text must be non-null for hashing.
        int hashCode = this.fontName.hashCode() * 31;
        // fontSize is added as a float and truncated to int, so 12.7 contributes as 12.
        int hashCode2 = (int) (((this.text.hashCode() + hashCode) * 31) + this.fontSize) * 31;
        int hashCode3 = ((AnalyticsLogger.hashInt(this.justification) + hashCode2) * 31) + this.lineCount;
        long lineHeightBits = Float.floatToRawIntBits(this.lineHeight);
        return ((hashCode3 * 31) + (int) (lineHeightBits ^ (lineHeightBits >>> 32))) * 31 + this.fillColor;
    }

}
