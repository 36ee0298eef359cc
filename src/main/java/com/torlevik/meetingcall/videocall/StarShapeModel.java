/*
 * An immutable holder of a star or polygon's settings. The constructor only stores its eleven
 * arguments: each animatable value as an AnimatableParser, together with the name, the type code
 * and the hidden and reversed flags. Every field is final, so a model's references never change
 * after it is built, and no geometry is computed here.
 */
package com.torlevik.meetingcall.videocall;

/**
 * A star (type 1) or polygon (type 2) shape: its point count, position, rotation, radii and
 * roundness animations (inner ones only for a star).
 */
public final class StarShapeModel {
    public final String name;
    public final int type;
    public final AnimatableParser points;
    public final AnimatableParser position;
    public final AnimatableParser rotation;
    public final AnimatableParser innerRadius;
    public final AnimatableParser outerRadius;
    public final AnimatableParser innerRoundness;
    public final AnimatableParser outerRoundness;
    public final boolean hidden;
    public final boolean reversed;

    public StarShapeModel(String name, int type, AnimatableParser points, AnimatableParser position,
                          AnimatableParser rotation, AnimatableParser innerRadius, AnimatableParser outerRadius,
                          AnimatableParser innerRoundness, AnimatableParser outerRoundness, boolean hidden,
                          boolean reversed) {
        this.name = name;
        this.type = type;
        this.points = points;
        this.position = position;
        this.rotation = rotation;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        this.innerRoundness = innerRoundness;
        this.outerRoundness = outerRoundness;
        this.hidden = hidden;
        this.reversed = reversed;
    }
}
