/*
 * Immutable bundle of layout settings. The constructor takes order, span and level first, then
 * name, label and visible, which differs from the field order.
 */
package com.torlevik.meetingcall.videocall;

public final class LayoutConfig {

    public final int order;
    public final boolean visible;
    public final String name;
    public final String label;
    public final int span;
    public final int level;

    public LayoutConfig(int order, int span, int level, String name, String label, boolean visible) {
        this.name = name;
        this.order = order;
        this.visible = visible;
        this.label = label;
        this.span = span;
        this.level = level;
    }
}
