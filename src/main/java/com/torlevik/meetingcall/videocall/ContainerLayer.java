/*
 * Renders a layer whose content is the list of shapes in its layer model. The constructor wraps
 * those shapes in a ContentGroup named "__container", and drawing, bounds and key-path resolution
 * are all delegated to that group. Blur and drop-shadow effects come from this layer's model and
 * fall back to the model of the DrawableHolder passed in.
 */
package com.torlevik.meetingcall.videocall;

import com.airbnb.lottie.LottieDrawable;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;

public final class ContainerLayer extends BaseLayer {
    public final DrawableHolder drawable;
    public final ContentGroup container;

    public ContainerLayer(ProcessorConfig taskDecorator, LottieDrawable drawable, DrawableHolder compKey, CompositionInfo layerModel) {
        super(drawable, layerModel);
        this.drawable = compKey;
        this.container = new ContentGroup(drawable, this, new ShapeGroup("__container", false, layerModel.shapes), taskDecorator);
        this.container.setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix matrix, int parentAlpha) {
        this.container.draw(canvas, matrix, parentAlpha);
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix matrix, boolean applyParents) {
        super.getBounds(outBounds, matrix, applyParents);
        // super fills outBounds first; the group is then measured with this layer's own matrix
        // field rather than the matrix argument.
        this.container.getBounds(outBounds, this.matrix, applyParents);
    }

    @Override
    public final MultiKindHolder getBlurEffect() {
        MultiKindHolder blurEffect = this.layerModel.blur;
        // A null blur in this layer's model means the holder's model supplies it, and that value
        // may also be null.
        return blurEffect != null ? blurEffect : this.drawable.layerModel.blur;
    }

    @Override
    public final DropShadowEffect getDropShadowEffect() {
        DropShadowEffect dropShadowEffect = this.layerModel.dropShadow;
        return dropShadowEffect != null ? dropShadowEffect : this.drawable.layerModel.dropShadow;
    }

    @Override
    public final void resolveChildKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        this.container.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }
}
