package com.torlevik.meetingcall.videocall;

import android.graphics.Path;

/**
 * A plain fill of a shape: color and opacity (0..100) animations, the fill rule and whether it is
 * hidden.
 */
public final class ShapeFillData {
    public final String name;
    public final boolean hidden;
    public final AnimatableParser color;
    public final AnimatableParser opacity;
    public final Path.FillType fillType;

    public ShapeFillData(String name, boolean hidden, Path.FillType fillType, AnimatableParser color,
                         AnimatableParser opacity) {
        this.name = name;
        this.hidden = hidden;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
    }
}
