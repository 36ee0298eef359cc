/*
 * Draws one animated solid fill for a Lottie layer. It collects the path contents that follow it,
 * merges their paths under the parent matrix and paints them with a color, an opacity, an optional
 * blur, a color filter and a transform effect, all taken from keyframe animations. Each animation
 * is registered on the layer with this object as its update listener, so every update runs run,
 * which invalidates the drawable. Value callbacks can replace or add these animations after
 * construction. Until setContents has supplied paths, draw and getBounds work on an empty path.
 */
package com.torlevik.meetingcall.videocall;

import com.airbnb.lottie.LottieDrawable;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public final class FillContent
        implements ContentModel, AnimationListener, KeyPathElement {
    public final Path path = new Path();
    public final ShapePaint paint = new ShapePaint(Paint.ANTI_ALIAS_FLAG);
    public final BaseLayer layer;

    /**
     * Filled by setContents; only path contents are kept.
     */
    public final ArrayList<PathContent> contents = new ArrayList<>();
    public final String name;
    public final boolean hidden;
    public final BaseKeyframeAnimation colorAnimation;
    public final BaseKeyframeAnimation opacityAnimation;
    public BaseKeyframeAnimation blurAnimation;
    public SingleValueAnimator colorFilterAnimation;
    public final LottieDrawable lottieDrawable;
    public TransformKeyframeAnimation transform;
    /**
     * Radius used by the previous draw; the mask filter changes only when the animated radius
     * differs from it.
     */
    public float blurRadius;

    public FillContent(
            LottieDrawable lottieDrawable, BaseLayer layer, ShapeFillData fill) {
        this.layer = layer;
        name = fill.name;
        hidden = fill.hidden;
        this.lottieDrawable = lottieDrawable;
        // A blur effect on the layer supplies an animated radius, and each change to it triggers
        // run through the listener added here.
        if (layer.getBlurEffect() != null) {
            blurAnimation = ((AnimatableFloatValue) layer.getBlurEffect().value).createAnimation();
            blurAnimation.addUpdateListener(this);
            layer.addAnimation(blurAnimation);
        }
        if (layer.getTransformEffect() != null) {
            transform = new TransformKeyframeAnimation(this, layer, layer.getTransformEffect());
        }

        // Without both a color and an opacity, both animations stay null and the blend mode and
        // fill type below are left unset.
        if (fill.color == null || fill.opacity == null) {
            colorAnimation = null;
            opacityAnimation = null;
            return;
        }

        BlendMode mode = null;
        // Layer blend mode ordinals 2, 3, 4, 5 and 16 map to screen, overlay, darken, lighten and
        // plus; any other ordinal leaves mode null, which clears any blend on the paint.
        switch (AnalyticsLogger.ordinalOf(layer.layerModel.blendMode)) {
            case 2:
                mode = BlendMode.SCREEN;
                break;
            case 3:
                mode = BlendMode.OVERLAY;
                break;
            case 4:
                mode = BlendMode.DARKEN;
                break;
            case 5:
                mode = BlendMode.LIGHTEN;
                break;
            case 16:
                mode = BlendMode.PLUS;
                break;
        }
        // From Android Q the paint takes the blend mode directly; older versions need a PorterDuff
        // transfer mode, and a mode with no PorterDuff match also ends up with no xfermode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PaintCompat.setBlendMode(paint, mode != null ? BlendModeCompat.toBlendMode(mode) : null);
        } else if (mode != null) {
            PorterDuffXfermode xfermode = null;
            PorterDuff.Mode porterDuffMode = HashSpreader.toPorterDuffMode(mode);
            if (porterDuffMode != null) {
                xfermode = new PorterDuffXfermode(porterDuffMode);
            }
            paint.setXfermode(xfermode);
        } else {
            paint.setXfermode(null);
        }

        path.setFillType(fill.fillType);

        colorAnimation = fill.color.createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
        opacityAnimation = fill.opacity.createAnimation();
        opacityAnimation.addUpdateListener(this);
        layer.addAnimation(opacityAnimation);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void run() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        // Only the contents after this fill are scanned, and items that are not paths are skipped;
        // entries are appended, so a second call adds to the first list.
        for (int i = 0; i < contentsAfter.size(); i++) {
            ContentNode content = (ContentNode) contentsAfter.get(i);
            if (content instanceof PathContent) {
                contents.add((PathContent) content);
            }
        }
    }

    @Override
    public void addValueCallback(TrackCallback callback, Object callbackValue) {
        // Keys are matched by identity against the shared constants; the transform keys do nothing
        // when the layer has no transform effect.
        if (callbackValue == DynamicTextDefaults.INT_1) {
            colorAnimation.setValueCallback(callback);
        } else if (callbackValue == DynamicTextDefaults.INT_4) {
            opacityAnimation.setValueCallback(callback);
        } else if (callbackValue == DynamicTextDefaults.EMPTY_COLOR_FILTER) {
            // The old color filter animator is taken off the layer before it is replaced; a null
            // callback leaves no color filter animator.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new SingleValueAnimator(callback, null);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        } else if (callbackValue == DynamicTextDefaults.FLOAT_17) {
            // An existing blur animation only gets the new callback; otherwise a new animator is
            // created and registered in the same way as in the constructor.
            if (blurAnimation != null) {
                blurAnimation.setValueCallback(callback);
            } else {
                blurAnimation = new SingleValueAnimator(callback, null);
                blurAnimation.addUpdateListener(this);
                layer.addAnimation(blurAnimation);
            }
        } else if (callbackValue == DynamicTextDefaults.INT_5 && transform != null) {
            transform.colorAnimation.setValueCallback(callback);
        } else if (callbackValue == DynamicTextDefaults.FLOAT_15_ALIAS && transform != null) {
            transform.setOpacityCallback(callback);
        } else if (callbackValue == DynamicTextDefaults.FLOAT_16_ALIAS && transform != null) {
            transform.directionAnimation.setValueCallback(callback);
        } else if (callbackValue == DynamicTextDefaults.FLOAT_17_ALIAS && transform != null) {
            transform.distanceAnimation.setValueCallback(callback);
        } else if (callbackValue == DynamicTextDefaults.FLOAT_18 && transform != null) {
            transform.radiusAnimation.setValueCallback(callback);
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);
        // Bounds grow by one pixel on every side, e.g. (10, 10, 20, 20) becomes (9, 9, 21, 21).
        outBounds.set(
                outBounds.left - 1.0f,
                outBounds.top - 1.0f,
                outBounds.right + 1.0f,
                outBounds.bottom + 1.0f);
    }

    @Override
    public void resolveKeyPath(
            KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        // Opacity is a percentage scaled by the parent alpha, e.g. parentAlpha 255 and opacity 50
        // give 255 / 255 * 50 / 100 * 255 = 127.5, truncated to 127.
        int alpha =
                (int)
                        (parentAlpha / 255f
                                * (Integer) opacityAnimation.getValue()
                                / 100f
                                * 255f);
        // The animated color's own alpha byte is dropped, and the computed alpha, clamped to
        // 0..255, goes in the top byte, e.g. color 0xFF336699 with alpha 127 becomes 0x7F336699.
        paint.setColor((((ColorAnimationValue) this.colorAnimation).getIntValue(((ColorAnimationValue) this.colorAnimation).keyframes.getCurrentKeyframe(), ((ColorAnimationValue) this.colorAnimation).getInterpolatedProgress()) & 0xFFFFFF) | (Math.max(0, Math.min(255, alpha)) << 24));
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }

        if (blurAnimation != null) {
            float blurRadius = (Float) blurAnimation.getValue();
            // A zero radius clears the blur; a radius equal to the previous draw's leaves the
            // paint's current filter in place.
            if (blurRadius == 0f) {
                paint.setMaskFilter(null);
            } else if (blurRadius != this.blurRadius) {
                // the layer keeps the last mask filter and reuses it for the same radius
                BlurMaskFilter filter;
                if (layer.blurMaskFilterRadius == blurRadius) {
                    filter = layer.blurMaskFilter;
                } else {
                    // The filter is built with half the animated radius, e.g. a radius of 8 gives
                    // 4.
                    filter = layer.blurMaskFilter = new BlurMaskFilter(blurRadius / 2f, BlurMaskFilter.Blur.NORMAL);
                    layer.blurMaskFilterRadius = blurRadius;
                }
                paint.setMaskFilter(filter);
            }
            this.blurRadius = blurRadius;
        }

        if (transform != null) {
            // Applied last, after the color, alpha and filters are already on the paint.
            transform.applyTo(paint);
        }

        // The merged path is rebuilt on every draw from the current content paths under the parent
        // matrix.
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }

        canvas.drawPath(path, paint);
    }
}
