package com.torlevik.meetingcall.videocall;

import java.util.List;

/**
 * The model of a layer: its shapes, blend mode (an enum kept as an int counted from 1), and the
 * optional blur and drop shadow effects.
 */
public final class CompositionInfo {
    public final List shapes;
    public final int blendMode;
    public final MultiKindHolder blur;
    public final DropShadowEffect dropShadow;

    public CompositionInfo(List shapes, int blendMode, MultiKindHolder blur, DropShadowEffect dropShadow) {
        this.shapes = shapes;
        this.blendMode = blendMode;
        this.blur = blur;
        this.dropShadow = dropShadow;
    }
}
