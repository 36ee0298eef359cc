/*
 * Exposes one shared, fixed array of twelve int values as ATTRS.
 */
package com.torlevik.meetingcall.videocall;

public abstract class StyleableAttrs {
    public static final int[] ATTRS = {16842948, 16842987, 16842993, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969150, 2130969465, 2130969518, 2130969529};
}
