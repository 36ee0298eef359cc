/*
 * Fills a merged path with a gradient that follows four animations: color, opacity, gradient start
 * and gradient end. Each animation is handed to the layer and reports its updates back here, and
 * run then invalidates the drawable so the next frame redraws. setContents has to run before
 * drawing, because it collects the path contents that draw and getBounds merge into one path under
 * the parent matrix. draw maps the gradient's end points into the same space as the path and
 * builds a shader from the color interpolator. It then fills the path with an alpha scaled by both
 * the parent alpha and the opacity.
 */
package com.torlevik.meetingcall.videocall;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the outlines before it in its group with a linear (type 1) or radial gradient.
 */
public final class ShapeFillContent implements ContentModel, AnimationListener {
    public final ShapeFillFactory fill;
    public final LottieDrawable lottieDrawable;
    public final BaseKeyframeAnimation colorAnimation;
    public final BaseKeyframeAnimation opacityAnimation;
    public final BaseKeyframeAnimation startAnimation;
    public final BaseKeyframeAnimation endAnimation;
    /**
     * Filled by setContents, and read by both draw and getBounds.
     */
    public final List<PathContent> paths = new ArrayList<>();
    /**
     * Reused on every call: buildPath rebuilds it each time rather than allocating a new path.
     */
    public final Path path = new Path();
    public final Paint paint = new ShapePaint(Paint.ANTI_ALIAS_FLAG);

    public ShapeFillContent(LottieDrawable lottieDrawable, ProcessorConfig config, BaseLayer layer, ShapeFillFactory fill) {
        this.fill = fill;
        this.lottieDrawable = lottieDrawable;
        this.path.setFillType(fill.fillType);
        this.colorAnimation = fill.colorKeyframes.createAnimation();
        this.opacityAnimation = fill.opacityKeyframes.createAnimation();
        this.startAnimation = fill.gradientStart.createAnimation();
        this.endAnimation = fill.gradientEnd.createAnimation();
        // Registering this object as a listener on all four means a change in any of them reaches
        // run and triggers a redraw.
        BaseKeyframeAnimation[] all = {colorAnimation, opacityAnimation, startAnimation, endAnimation};
        for (BaseKeyframeAnimation animation : all) {
            animation.addUpdateListener(this);
            layer.addAnimation(animation);
        }
    }

    @Override
    public void run() {
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return this.fill.name;
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        GradientPaints.collectPaths(contentsAfter, this.paths);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (this.fill.hidden) {
            return;
        }
        GradientPaints.buildPath(this.path, this.paths, parentMatrix);
        PointF start = (PointF) this.startAnimation.getValue();
        PointF end = (PointF) this.endAnimation.getValue();
        float[] points = {start.x, start.y, end.x, end.y};
        // mapPoints maps the two (x, y) pairs in place, so the gradient ends are moved by the same
        // matrix that was applied to the path.
        parentMatrix.mapPoints(points);
        this.paint.setShader(GradientPaints.createShader(this.fill.index, new PointF(points[0], points[1]),
                new PointF(points[2], points[3]), (Interpolator) this.colorAnimation.getValue()));
        int opacity = ((Number) this.opacityAnimation.getValue()).intValue();
        // Worked example: parentAlpha 255 and opacity 50 give 255/255 * 50/100 * 255 = 127.5,
        // which the int cast truncates to 127. An opacity of 0 gives 0.
        int alpha = (int) (parentAlpha / 255f * opacity / 100f * 255f);
        // Clamping keeps the paint alpha in 0..255 even when the opacity value falls outside
        // 0..100.
        this.paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        GradientPaints.buildPath(this.path, this.paths, parentMatrix);
        this.path.computeBounds(outBounds, false);
        // Grows the bounds by one unit on every side, so a 10x10 path reports 12x12 bounds.
        outBounds.set(outBounds.left - 1f, outBounds.top - 1f, outBounds.right + 1f, outBounds.bottom + 1f);
    }
}
