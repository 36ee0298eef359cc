/*
 * One-element array holding Android's orientation attribute id, for styled-attribute lookups.
 */
package com.torlevik.meetingcall.videocall;

public abstract class OrientationAttrs {
    public static final int[] ORIENTATION_ATTRS = {android.R.attr.orientation};
}
