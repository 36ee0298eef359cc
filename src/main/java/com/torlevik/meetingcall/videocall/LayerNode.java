/*
 * Draws a gradient stroke for a layer. The constructor turns each animatable value of the
 * LayoutSpec into a keyframe animation: startAnchor, endAnchor, topAnchor, bottomAnchor,
 * fillStyle, each entry of items and, if present, overlayStyle. It registers each one with the
 * layer and listens to it, so any value change invalidates the drawable. setContents gathers the
 * paths to stroke. Each draw rebuilds them into one Path under the parent matrix, then sets
 * shader, width, dash effect and alpha from the animations' current values. getBounds rebuilds the
 * same path.
 */
package com.torlevik.meetingcall.videocall;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Strokes the outlines before it in its group with a linear (type 1) or radial gradient, with the
 * width, cap (1 butt, 2 round, 3 square), join (1 miter, 2 round, 3 bevel), miter limit and dash
 * pattern of its LayoutSpec.
 */
public final class LayerNode implements ContentModel, AnimationListener {
    public final LayoutSpec spec;
    public final LottieDrawable lottieDrawable;
    public final BaseKeyframeAnimation colorAnimation;
    public final BaseKeyframeAnimation opacityAnimation;
    public final BaseKeyframeAnimation startAnimation;
    public final BaseKeyframeAnimation endAnimation;
    public final BaseKeyframeAnimation widthAnimation;
    public final List<BaseKeyframeAnimation> dashAnimations = new ArrayList<>();
    public final BaseKeyframeAnimation dashOffsetAnimation;
    public final List<PathContent> paths = new ArrayList<>();
    public final Path path = new Path();
    public final Paint paint = new ShapePaint(Paint.ANTI_ALIAS_FLAG);

    public LayerNode(LottieDrawable lottieDrawable, BaseLayer layer, LayoutSpec spec) {
        this.spec = spec;
        this.lottieDrawable = lottieDrawable;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(spec.width == 2 ? Paint.Cap.ROUND : spec.width == 3 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
        this.paint.setStrokeJoin(spec.height == 2 ? Paint.Join.ROUND : spec.height == 3 ? Paint.Join.BEVEL : Paint.Join.MITER);
        this.paint.setStrokeMiter(spec.weight);
        this.colorAnimation = spec.startAnchor.createAnimation();
        this.opacityAnimation = spec.endAnchor.createAnimation();
        this.startAnimation = spec.topAnchor.createAnimation();
        this.endAnimation = spec.bottomAnchor.createAnimation();
        this.widthAnimation = spec.fillStyle.createAnimation();
        // overlayStyle is optional, so a spec without it has no dash offset animation, and draw
        // then uses offset 0.
        this.dashOffsetAnimation = spec.overlayStyle == null ? null : spec.overlayStyle.createAnimation();
        List<BaseKeyframeAnimation> all = new ArrayList<>();
        all.add(colorAnimation);
        all.add(opacityAnimation);
        all.add(startAnimation);
        all.add(endAnimation);
        all.add(widthAnimation);
        for (Object dash : spec.items) {
            BaseKeyframeAnimation animation = ((AnimatableParser) dash).createAnimation();
            this.dashAnimations.add(animation);
            all.add(animation);
        }
        if (this.dashOffsetAnimation != null) {
            all.add(this.dashOffsetAnimation);
        }
        for (BaseKeyframeAnimation animation : all) {
            animation.addUpdateListener(this);
            layer.addAnimation(animation);
        }
    }

    @Override
    public void run() {
        // This is the update callback for every animation registered in the constructor. A new
        // value only needs a redraw, and the next draw reads it.
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return this.spec.name;
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        // Only contentsAfter is passed on; paths is what draw and getBounds later build the
        // outline from.
        GradientPaints.collectPaths(contentsAfter, this.paths);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (this.spec.enabled) {
            // The last flag of the spec hides the stroke.
            return;
        }
        // Rebuilt on every draw from paths under parentMatrix, so the outline follows the current
        // transform.
        GradientPaints.buildPath(this.path, this.paths, parentMatrix);
        PointF start = (PointF) this.startAnimation.getValue();
        PointF end = (PointF) this.endAnimation.getValue();
        float[] points = {start.x, start.y, end.x, end.y};
        // The gradient end points are mapped with the same matrix as the path, so the shader lines
        // up with the transformed outline.
        parentMatrix.mapPoints(points);
        this.paint.setShader(GradientPaints.createShader(this.spec.type, new PointF(points[0], points[1]),
                new PointF(points[2], points[3]), (Interpolator) this.colorAnimation.getValue()));
        // mapRadius(1) gives the matrix's average scale. Width, dash lengths and dash offset are
        // multiplied by it because they are set on the paint, not the path. For example, a matrix
        // scaling by 2 turns width 3 into 6.
        float scale = parentMatrix.mapRadius(1f);
        this.paint.setStrokeWidth(((Number) this.widthAnimation.getValue()).floatValue() * scale);
        if (this.dashAnimations.isEmpty()) {
            this.paint.setPathEffect(null);
        } else {
            int count = this.dashAnimations.size();
            // DashPathEffect needs an even count, so an odd list is repeated once: dashes 4, 2, 1
            // give intervals 4, 2, 1, 4, 2, 1.
            float[] intervals = new float[count % 2 == 0 ? count : count * 2];
            for (int i = 0; i < intervals.length; i++) {
                float value = ((Number) this.dashAnimations.get(i % count).getValue()).floatValue() * scale;
                // A zero length dash or gap is drawn as a tiny one, as a PathEffect needs.
                intervals[i] = Math.max(value, 0.01f);
            }
            float offset = this.dashOffsetAnimation == null ? 0f
                    : ((Number) this.dashOffsetAnimation.getValue()).floatValue() * scale;
            this.paint.setPathEffect(new DashPathEffect(intervals, offset));
        }
        int opacity = ((Number) this.opacityAnimation.getValue()).intValue();
        // Opacity runs from 0 to 100 and parentAlpha from 0 to 255. For example, parentAlpha 255
        // and opacity 50 give 127.5, which the cast makes 127; the clamp keeps the result within 0
        // to 255.
        int alpha = (int) (parentAlpha / 255f * opacity / 100f * 255f);
        this.paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        GradientPaints.buildPath(this.path, this.paths, parentMatrix);
        this.path.computeBounds(outBounds, false);
        // Widens the path bounds by half the stroke width plus one pixel on each side, since the
        // stroke extends beyond the outline.
        float half = ((Number) this.widthAnimation.getValue()).floatValue() / 2f;
        outBounds.set(outBounds.left - half - 1f, outBounds.top - half - 1f, outBounds.right + half + 1f,
                outBounds.bottom + half + 1f);
    }
}
