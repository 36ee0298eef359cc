package com.torlevik.meetingcall.videocall;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of an animation: draws its parts with drawLayer and owns the animations of its parts
 * (setProgress moves them all). blurMaskFilter keeps the last blur filter made, for the radius
 * blurMaskFilterRadius.
 */
public abstract class BaseLayer {
    public final LottieDrawable lottieDrawable;
    public final CompositionInfo layerModel;
    public final Matrix matrix = new Matrix();
    public final List<BaseKeyframeAnimation> animations = new ArrayList<>();
    public BlurMaskFilter blurMaskFilter;
    public float blurMaskFilterRadius;

    public BaseLayer(LottieDrawable lottieDrawable, CompositionInfo layerModel) {
        this.lottieDrawable = lottieDrawable;
        this.layerModel = layerModel;
    }

    public abstract void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha);

    public void addAnimation(BaseKeyframeAnimation animation) {
        if (animation != null) {
            this.animations.add(animation);
        }
    }

    public void removeAnimation(BaseKeyframeAnimation animation) {
        this.animations.remove(animation);
    }

    public void setProgress(float progress) {
        for (int i = 0; i < this.animations.size(); i++) {
            this.animations.get(i).setProgress(progress);
        }
    }

    /**
     * Starts the bounds empty and takes parentMatrix as the matrix of this layer.
     */
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        outBounds.set(0f, 0f, 0f, 0f);
        this.matrix.set(parentMatrix);
    }

    public MultiKindHolder getBlurEffect() {
        return this.layerModel.blur;
    }

    public DropShadowEffect getDropShadowEffect() {
        return this.layerModel.dropShadow;
    }

    /**
     * The shadow that the paint of each part gets.
     */
    public DropShadowEffect getTransformEffect() {
        return getDropShadowEffect();
    }

    /**
     * Finds the parts of this layer that keyPath leads to; a layer without parts has none.
     */
    public void resolveChildKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
    }
}
