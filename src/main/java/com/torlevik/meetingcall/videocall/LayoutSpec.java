/*
 * Immutable description of a layer: name, type, four anchor parsers, fill and overlay styles,
 * width and height, weight, child items and an enabled flag. As a ProcessorFactory it turns itself
 * into renderable content by passing itself, with the drawable and base layer, to a new LayerNode.
 */
package com.torlevik.meetingcall.videocall;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

public final class LayoutSpec implements ProcessorFactory {

    public final String name;

    public final int type;

    public final AnimatableParser startAnchor;

    public final AnimatableParser endAnchor;

    public final AnimatableParser topAnchor;

    public final AnimatableParser bottomAnchor;

    public final LottieLayerDelegate fillStyle;

    public final int width;

    public final int height;

    public final float weight;

    public final List items;

    public final LottieLayerDelegate overlayStyle;

    public final boolean enabled;

    /**
     * Arguments map to fields strictly by position. The list is stored by reference, so later
     * changes to it show through items.
     */
    public LayoutSpec(String str, int i, AnimatableParser signal, AnimatableParser signal2,
                      AnimatableParser signal3, AnimatableParser signal4, LottieLayerDelegate interpolator,
                      int i2, int i3, float f2, ArrayList arrayList, LottieLayerDelegate interpolator2,
                      boolean z) {
        this.name = str;
        this.type = i;
        this.startAnchor = signal;
        this.endAnchor = signal2;
        this.topAnchor = signal3;
        this.bottomAnchor = signal4;
        this.fillStyle = interpolator;
        this.width = i2;
        this.height = i3;
        this.weight = f2;
        this.items = arrayList;
        this.overlayStyle = interpolator2;
        this.enabled = z;
    }

    @Override
    public final ContentNode createContent(LottieDrawable lottieDrawable, ProcessorConfig compositionLayer, BaseLayer baseKeyframeLayer) {
        // The composition layer argument is not used; only the drawable and the base layer travel
        // with this spec.
        return new LayerNode(lottieDrawable, baseKeyframeLayer, this);
    }

}
