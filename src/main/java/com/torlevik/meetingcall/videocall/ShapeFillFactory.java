/*
 * Holds the settings of one fill, namely its name, index, fill type, four animatable values and
 * hidden flag, and builds a ShapeFillContent from them for a given layer.
 */
package com.torlevik.meetingcall.videocall;

import com.airbnb.lottie.LottieDrawable;

import android.graphics.Path;

public final class ShapeFillFactory implements ProcessorFactory {
    public final Path.FillType fillType;
    public final int index;
    public final AnimatableParser colorKeyframes;
    public final AnimatableParser gradientStart;
    public final AnimatableParser gradientEnd;
    public final boolean hidden;
    public final AnimatableParser opacityKeyframes;
    public final String name;

    /**
     * The parameter order (color, opacity, start, end) differs from the field order, so call sites
     * must follow this signature.
     */
    public ShapeFillFactory(String name, int index, Path.FillType fillType, AnimatableParser color, AnimatableParser opacity, AnimatableParser start, AnimatableParser end, boolean hidden) {
        this.index = index;
        this.fillType = fillType;
        this.colorKeyframes = color;
        this.opacityKeyframes = opacity;
        this.gradientStart = start;
        this.gradientEnd = end;
        this.name = name;
        this.hidden = hidden;
    }

    @Override
    public final ContentNode createContent(LottieDrawable lottieDrawable, ProcessorConfig processorConfig, BaseLayer baseLayer) {
        // Passes this factory along, so the content gets all its settings from a single object.
        return new ShapeFillContent(lottieDrawable, processorConfig, baseLayer, this);
    }
}
