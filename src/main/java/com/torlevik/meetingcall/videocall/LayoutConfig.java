package com.torlevik.meetingcall.videocall;

public final class LayoutConfig {

    public final int order;
    public final boolean visible;
    public final String name;
    public final String label;
    public final int span;
    public final int level;

    /**
     * Argument order differs from field order: order, span, level, name, label, visible.
     */
    public LayoutConfig(int i, int i2, int i3, String str, String str2, boolean z) {
        this.name = str;
        this.order = i;
        this.visible = z;
        this.label = str2;
        this.span = i2;
        this.level = i3;
    }
}
