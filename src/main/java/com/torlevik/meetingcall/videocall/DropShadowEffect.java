/*
 * Immutable holder of the five animatable properties of a drop shadow; it stores them as given and
 * does no parsing or checking.
 */
package com.torlevik.meetingcall.videocall;

/**
 * A drop shadow: color, opacity (0..100), direction (degrees), distance and blur radius.
 */
public final class DropShadowEffect {
    public final AnimatableParser color;
    public final AnimatableParser opacity;
    public final AnimatableParser direction;
    public final AnimatableParser distance;
    public final AnimatableParser radius;

    /**
     * Arguments come in the order color, opacity, direction, distance, radius, and none is checked
     * for null.
     */
    public DropShadowEffect(AnimatableParser color, AnimatableParser opacity, AnimatableParser direction,
                            AnimatableParser distance, AnimatableParser radius) {
        this.color = color;
        this.opacity = opacity;
        this.direction = direction;
        this.distance = distance;
        this.radius = radius;
    }
}
