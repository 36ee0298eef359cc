/*
 * Supplies an ellipse path and rebuilds it lazily. Both animations are handed to the layer and
 * report updates back here. run then marks the cached path stale and invalidates the drawable. The
 * next getPath rebuilds the path from the current center and size and caches it until the
 * following update.
 */
package com.torlevik.meetingcall.videocall;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

/**
 * The outline of an ellipse: centered on the position animation of its StateHandlerFactory
 * (policy), with the size animation (source) as width and height. lazyLoad draws it the other way
 * round; persistent hides it.
 */
public final class StateHandlerContent implements PathContent, AnimationListener {
    public final StateHandlerFactory model;
    public final LottieDrawable lottieDrawable;
    public final BaseKeyframeAnimation positionAnimation;
    public final BaseKeyframeAnimation sizeAnimation;
    public final Path path = new Path();
    public final RectF rect = new RectF();
    /**
     * Cleared by run on each animation update and set by getPath after a rebuild, so repeated
     * getPath calls between updates return the same path without recomputing it.
     */
    public boolean pathValid;

    public StateHandlerContent(LottieDrawable lottieDrawable, BaseLayer layer, StateHandlerFactory model) {
        this.model = model;
        this.lottieDrawable = lottieDrawable;
        this.positionAnimation = model.policy.createAnimation();
        this.sizeAnimation = model.source.createAnimation();
        layer.addAnimation(this.positionAnimation);
        layer.addAnimation(this.sizeAnimation);
        this.positionAnimation.addUpdateListener(this);
        this.sizeAnimation.addUpdateListener(this);
    }

    @Override
    public void run() {
        this.pathValid = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return this.model.name;
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
    }

    @Override
    public Path getPath() {
        if (this.pathValid) {
            return this.path;
        }
        this.path.reset();
        // When persistent is set, the path stays reset and empty, yet it is still cached as valid.
        if (!this.model.persistent) {
            PointF center = (PointF) this.positionAnimation.getValue();
            PointF size = (PointF) this.sizeAnimation.getValue();
            float halfWidth = size.x / 2f;
            float halfHeight = size.y / 2f;
            // Worked example: center (50, 40) with size (20, 10) gives the rect left 40, top 35,
            // right 60, bottom 45.
            this.rect.set(center.x - halfWidth, center.y - halfHeight, center.x + halfWidth, center.y + halfHeight);
            this.path.addOval(this.rect, this.model.lazyLoad ? Path.Direction.CCW : Path.Direction.CW);
        }
        this.pathValid = true;
        return this.path;
    }
}
