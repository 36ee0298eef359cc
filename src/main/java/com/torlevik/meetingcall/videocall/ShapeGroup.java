/*
 * Describes a named group of shapes with a closed flag. createContent turns it into a ContentGroup
 * for a Lottie drawable and layer, and toString lists the group's name and every shape.
 */
package com.torlevik.meetingcall.videocall;

import com.airbnb.lottie.LottieDrawable;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements ProcessorFactory {
    public final String name;
    public final List shapes;
    public final boolean closed;

    public ShapeGroup(String name, boolean closed, List shapes) {
        this.name = name;
        this.shapes = shapes;
        this.closed = closed;
    }

    @Override
    public final ContentNode createContent(LottieDrawable lottieDrawable, ProcessorConfig config, BaseLayer baseLayer) {
        return new ContentGroup(lottieDrawable, baseLayer, this, config);
    }

    @Override
    public final String toString() {
        // Each shape is printed through its own toString. shapes must not be null.
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.shapes.toArray()) + '}';
    }
}
