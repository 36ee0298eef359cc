/*
 * The ContentModel children are created once, in the constructor. Drawing, bounds and paths walk
 * the children from last index to first, while key-path lookup walks them from first to last. The
 * matrix, path and rect fields are scratch state reused by every call, so getPath hands back the
 * same Path object, and the next call resets it.
 */
package com.torlevik.meetingcall.videocall;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts of a ShapeGroup, built from its models and drawn together: each part sees the parts
 * before it (fills and strokes take the outlines before them). A closed group draws nothing.
 */
public final class ContentGroup implements ContentModel, PathContent, KeyPathElement {
    public final String name;
    public final boolean hidden;
    public final List<ContentNode> contents = new ArrayList<>();
    public final LottieDrawable lottieDrawable;
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF rect = new RectF();

    public ContentGroup(LottieDrawable lottieDrawable, BaseLayer layer, ShapeGroup shapeGroup, ProcessorConfig config) {
        this.lottieDrawable = lottieDrawable;
        this.name = shapeGroup.name;
        // A closed ShapeGroup marks the group hidden, which empties getPath and skips draw but
        // still lets getBounds run.
        this.hidden = shapeGroup.closed;
        List shapes = shapeGroup.shapes;
        for (int i = 0; i < shapes.size(); i++) {
            // Each shape model must be a ProcessorFactory or the cast throws; models whose
            // createContent returns null are dropped, so contents can be shorter than shapes.
            ContentNode content = ((ProcessorFactory) shapes.get(i)).createContent(lottieDrawable, config, layer);
            if (content != null) {
                this.contents.add(content);
            }
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        // The part drawn last sees every other part of the group before it.
        List<ContentNode> before = new ArrayList<>(contentsBefore.size() + this.contents.size());
        before.addAll(contentsBefore);
        // For contents [A, B, C]: C gets contentsBefore with [A, B] as after; B gets
        // contentsBefore plus C with [A]; A gets contentsBefore plus C and B with []. The after
        // lists are subList views backed by contents.
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            ContentNode content = this.contents.get(i);
            content.setContents(before, this.contents.subList(0, i));
            before.add(content);
        }
    }

    @Override
    public Path getPath() {
        this.path.reset();
        if (this.hidden) {
            return this.path;
        }
        // Children are visited in draw order, so their paths are added in that order.
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            ContentNode content = this.contents.get(i);
            if (content instanceof PathContent) {
                this.path.addPath(((PathContent) content).getPath());
            }
        }
        return this.path;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (this.hidden) {
            return;
        }
        // Children receive the group's own matrix, a copy of the parent's, so nothing they do to
        // it reaches the caller's matrix.
        this.matrix.set(parentMatrix);
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            ContentNode content = this.contents.get(i);
            if (content instanceof ContentModel) {
                ((ContentModel) content).draw(canvas, this.matrix, parentAlpha);
            }
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        this.matrix.set(parentMatrix);
        // RectF.union replaces an empty rect instead of stretching it, so the zero start does not
        // pull the bounds to the origin; with no drawing children the result stays all zero.
        outBounds.set(0f, 0f, 0f, 0f);
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            ContentNode content = this.contents.get(i);
            if (content instanceof ContentModel) {
                ((ContentModel) content).getBounds(this.rect, this.matrix, applyParents);
                outBounds.union(this.rect);
            }
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        // A group named __container is passed through: it neither has to match nor adds a key, and
        // its children are searched at the same depth.
        boolean container = "__container".equals(this.name);
        if (!container && !keyPath.matches(this.name, depth)) {
            return;
        }
        if (!container) {
            currentPartialKeyPath = currentPartialKeyPath.addKey(this.name);
            if (keyPath.fullyResolvesTo(this.name, depth)) {
                // A full match adds this group itself, with the path that led to it, even if the
                // search goes on into its children.
                accumulator.add(currentPartialKeyPath.resolve(this));
            }
        }
        if (keyPath.propagateToChildren(this.name, depth)) {
            // For example, if incrementDepthBy returns 1 at depth 2, children are searched at
            // depth 3; a returned 0 keeps them at depth 2.
            int newDepth = container ? depth : depth + keyPath.incrementDepthBy(this.name, depth);
            for (int i = 0; i < this.contents.size(); i++) {
                ContentNode content = this.contents.get(i);
                if (content instanceof KeyPathElement) {
                    ((KeyPathElement) content).resolveKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
                }
            }
        }
    }

    /**
     * A group has no animated properties of its own.
     */
    @Override
    public void addValueCallback(TrackCallback callback, Object property) {
    }
}
