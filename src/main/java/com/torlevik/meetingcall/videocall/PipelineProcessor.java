/*
 * Supplies an animated corner radius to a Lottie shape group: the constructor builds an animation
 * from the model's sampler, gives it to the layer so it advances with the layer's frames, and
 * listens to it so each change redraws the drawable.
 */
package com.torlevik.meetingcall.videocall;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

/**
 * The corner rounding of the shapes in its group: holds the animated radius of its
 * PipelineProcessorFactory (sampler) and redraws when it changes.
 */
public final class PipelineProcessor implements ContentNode, AnimationListener {
    public final PipelineProcessorFactory model;
    public final LottieDrawable lottieDrawable;
    public final BaseKeyframeAnimation radiusAnimation;

    public PipelineProcessor(LottieDrawable lottieDrawable, BaseLayer layer, PipelineProcessorFactory model) {
        this.model = model;
        this.lottieDrawable = lottieDrawable;
        this.radiusAnimation = model.sampler.createAnimation();
        // Registering with the layer makes the layer drive the animation's progress; the listener
        // added next then calls run on each update.
        layer.addAnimation(this.radiusAnimation);
        this.radiusAnimation.addUpdateListener(this);
    }

    public float getRadius() {
        // The current value must be a Number, or this cast fails.
        return ((Number) this.radiusAnimation.getValue()).floatValue();
    }

    @Override
    public void run() {
        // Redraws the LottieDrawable so shapes pick up the new radius.
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return "RoundCorners";
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
    }
}
