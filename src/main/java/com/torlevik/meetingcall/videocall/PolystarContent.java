/*
 * Builds an Android Path for a star or polygon outline from animated keyframe values and keeps it
 * until an animation or trim path changes. The constructor creates one animation per shape
 * property, hands each to the layer and subscribes this object to their updates. Every update
 * calls run, which marks the stored outline stale and asks the Lottie drawable to redraw. getPath
 * rebuilds the outline only when it is stale and then applies the trim paths that setContents
 * collected. addValueCallback lets callers override single properties by key.
 */
package com.torlevik.meetingcall.videocall;

import com.airbnb.lottie.LottieDrawable;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class PolystarContent implements PathContent, AnimationListener, KeyPathElement {
    /**
     * Holds the trim path contents gathered in setContents; its target is used as a List, and
     * applyTrimPaths cuts the built path with them.
     */
    public final ResultCallback5 trimPaths;
    public final LottieDrawable lottieDrawable;
    /**
     * Shape kind read from the model; only the value 1 creates the inner radius and inner
     * roundness animations, and for other values both stay null.
     */
    public final int polystarType;
    /**
     * True while path holds an up-to-date outline; run sets it false, and getPath sets it true
     * after rebuilding or for a hidden shape.
     */
    public boolean pathDirty;
    /**
     * A single instance is reset at the start of each rebuild and returned directly, so callers
     * always get the same object back.
     */
    public final Path path;
    public final String name;
    public final FloatAnimation points;
    /**
     * When true the star's angular step is negated, so its points are visited in the opposite
     * direction.
     */
    public final boolean reversed;
    public final BaseKeyframeAnimation position;
    public final FloatAnimation rotation;
    public final FloatAnimation outerRadius;
    /**
     * A hidden shape yields an empty path.
     */
    public final boolean hidden;
    /**
     * Null unless polystarType is 1; addValueCallback skips it in that case.
     */
    public final FloatAnimation innerRadius;
    public final FloatAnimation outerRoundness;
    public final FloatAnimation innerRoundness;

    public PolystarContent(
        LottieDrawable lottieDrawable,
        BaseLayer baseLayer,
        StarShapeModel polystarShape
    ) {
        this.path = new Path();
        this.trimPaths = new ResultCallback5(12);
        BaseKeyframeAnimation nVar;
        this.lottieDrawable = lottieDrawable;
        this.name = polystarShape.name;
        polystarType = polystarShape.type;
        hidden = polystarShape.hidden;
        reversed = polystarShape.reversed;
        nVar = polystarShape.points.createAnimation();
        this.points = (FloatAnimation) nVar;
        this.position = polystarShape.position.createAnimation();
        nVar = polystarShape.rotation.createAnimation();
        this.rotation = (FloatAnimation) nVar;
        nVar = polystarShape.outerRadius.createAnimation();
        this.outerRadius = (FloatAnimation) nVar;
        nVar = polystarShape.outerRoundness.createAnimation();
        this.outerRoundness = (FloatAnimation) nVar;
        // inner radius and inner roundness exist only for type 1
        if (this.polystarType == 1) {
            this.innerRadius = (FloatAnimation) polystarShape.innerRadius.createAnimation();
            this.innerRoundness = (FloatAnimation) polystarShape.innerRoundness.createAnimation();
        } else {
            this.innerRadius = null;
            this.innerRoundness = null;
        }

        // Each created animation goes to the layer; the inner pair is added only for type 1,
        // because for other types those fields are null.
        baseLayer.addAnimation(this.points);
        baseLayer.addAnimation(this.position);
        baseLayer.addAnimation(this.rotation);
        baseLayer.addAnimation(this.outerRadius);
        baseLayer.addAnimation(this.outerRoundness);
        if (this.polystarType == 1) {
            baseLayer.addAnimation(this.innerRadius);
            baseLayer.addAnimation(this.innerRoundness);
        }

        // Subscribing means any value change reaches run, which marks the outline stale.
        this.points.addUpdateListener(this);
        this.position.addUpdateListener(this);
        this.rotation.addUpdateListener(this);
        this.outerRadius.addUpdateListener(this);
        this.outerRoundness.addUpdateListener(this);
        if (this.polystarType == 1) {
            this.innerRadius.addUpdateListener(this);
            this.innerRoundness.addUpdateListener(this);
        }

    }

    @Override
    public final void run() {
        // The flag is cleared before invalidating, so the next getPath call rebuilds the outline
        // instead of returning the old one.
        this.pathDirty = false;
        this.lottieDrawable.invalidateSelf();
    }

    /**
     * Keeps only type 1 trim paths listed before this shape; each one goes into trimPaths and is
     * subscribed to, so trim changes also reach run. contentsAfter is not read.
     */
    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        int i;
        for (i = 0; i < contentsBefore.size(); i = i + 1) {
            ContentNode content = (ContentNode) contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPathContent = (TrimPathContent) content;
                if (trimPathContent.type == 1) {
                    ((List) this.trimPaths.target).add(trimPathContent);
                    trimPathContent.addListener(this);
                }
            }
        }

    }

    /**
     * Routes a callback to the animation whose property key matches by identity. The inner radius
     * and inner roundness keys apply only when those animations exist; otherwise the call falls
     * through the remaining checks, none of which match, and nothing is set. Unknown keys are
     * ignored.
     */
    @Override
    public final void addValueCallback(TrackCallback callback, Object property) {
        BaseKeyframeAnimation nVar;
        if (property == DynamicTextDefaults.FLOAT_6) {
            nVar = this.points;
            nVar.setValueCallback(callback);
        } else if (property == DynamicTextDefaults.FLOAT_7) {
            nVar = this.rotation;
            nVar.setValueCallback(callback);
        } else if (property == DynamicTextDefaults.POINT_E) {
            nVar = this.position;
            nVar.setValueCallback(callback);
        } else {
            if (property == DynamicTextDefaults.FLOAT_8) {
                nVar = this.innerRadius;
                if (nVar != null) {
                    nVar.setValueCallback(callback);
                    return;
                }
            }

            if (property == DynamicTextDefaults.FLOAT_9) {
                nVar = this.outerRadius;
                nVar.setValueCallback(callback);
            } else {
                if (property == DynamicTextDefaults.FLOAT_10) {
                    nVar = this.innerRoundness;
                    if (nVar != null) {
                        nVar.setValueCallback(callback);
                        return;
                    }
                }

                if (property == DynamicTextDefaults.FLOAT_11) {
                    nVar = this.outerRoundness;
                    nVar.setValueCallback(callback);
                }
            }

        }

    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        // Key path matching is delegated to MiscUtils, with this element as the candidate.
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public final Path getPath() {
        // The stored outline, with its trims already applied, is returned as it is until run
        // clears the flag.
        if (this.pathDirty) {
            return this.path;
        } else {
            this.path.reset();
            // The reset path stays empty and is marked current, so it is not rebuilt on every
            // call.
            if (this.hidden) {
                this.pathDirty = true;
                return this.path;
            } else {
                // Rotation falls back to this when the rotation animation is null.
                double rotationDegrees = 0.0D;
                // Case 0 draws a star from outer and inner values, and case 1 draws a polygon from
                // outer values only; any other ordinal leaves the path empty.
                switch (AnalyticsLogger.ordinal(this.polystarType)) {
                    case 0: {
                        // star: alternates between outer and inner radius
                        float numPoints = ((Float) this.points.getValue()).floatValue();
                        // Starting at -90 degrees puts the first point straight above the centre
                        // at rotation 0, because Android's y axis points down.
                        double currentAngle = Math.toRadians((this.rotation != null ? ((Float) this.rotation.getValue()).floatValue() : rotationDegrees) - 90.0D);
                        double pointCount = numPoints;
                        // A full turn divided by the point count gives the angle between two outer
                        // points: for 5 points that is 72 degrees, and each half step to an inner
                        // point is 36.
                        float anglePerPoint = (float) (6.283185307179586D / pointCount);
                        if (this.reversed) {
                            anglePerPoint = anglePerPoint * -1.0F;
                        }
                        float halfAnglePerPoint = anglePerPoint / 2.0F;
                        // Fractional part of the count, for example 0.5 for 5.5 points; a non-zero
                        // value means one point is drawn only in part, and the start angle moves
                        // on by (1 - 0.5) of a half step to make room for it.
                        float partialPointAmount = numPoints - (int) numPoints;
                        if (partialPointAmount != 0.0F) {
                            currentAngle += (double) ((1.0F - partialPointAmount) * halfAnglePerPoint);
                        }

                        float outerRadiusValue = ((Float) this.outerRadius.getValue()).floatValue();
                        float innerRadiusValue = ((Float) this.innerRadius.getValue()).floatValue();
                        float innerRoundnessValue;
                        if (this.innerRoundness != null) {
                            // Roundness is a percentage, so 50 becomes 0.5; a missing animation
                            // means no rounding.
                            innerRoundnessValue = ((Float) this.innerRoundness.getValue()).floatValue() / 100.0F;
                        } else {
                            innerRoundnessValue = 0.0F;
                        }
                        float outerRoundnessValue;
                        if (this.outerRoundness != null) {
                            outerRoundnessValue = ((Float) this.outerRoundness.getValue()).floatValue() / 100.0F;
                        } else {
                            outerRoundnessValue = 0.0F;
                        }

                        float previousX;
                        float previousY;
                        float partialPointRadius;
                        // With a partial point the outline starts at a radius that
                        // AnalyticsLogger.blend computes from both radii and the fraction, and the
                        // first step shrinks to that fraction of a half step; otherwise it starts
                        // on the outer radius a full half step before the first inner point.
                        if (partialPointAmount != 0.0F) {
                            partialPointRadius = AnalyticsLogger.blend(outerRadiusValue, innerRadiusValue, partialPointAmount, innerRadiusValue);
                            previousX = (float) (Math.cos(currentAngle) * partialPointRadius);
                            previousY = (float) (Math.sin(currentAngle) * partialPointRadius);
                            this.path.moveTo(previousX, previousY);
                            currentAngle += anglePerPoint * partialPointAmount / 2.0F;
                        } else {
                            previousX = (float) (Math.cos(currentAngle) * outerRadiusValue);
                            previousY = (float) (Math.sin(currentAngle) * outerRadiusValue);
                            this.path.moveTo(previousX, previousY);
                            currentAngle += halfAnglePerPoint;
                            // Zero tells the loop checks below that no partial point is being
                            // drawn.
                            partialPointRadius = 0.0F;
                        }

                        // Two segments per point, with a partial point counted as whole: 5 points
                        // give 10 segments and 5.5 give 12. The first segment goes to the inner
                        // radius, and the radius then alternates; for 5 points the tenth segment
                        // lands back on the start at 360 degrees.
                        double numSegments = Math.ceil(pointCount) * 2.0D;
                        boolean longSegment = false;
                        for (int i = 0; (double) i < numSegments; i++) {
                            float radius = longSegment ? outerRadiusValue : innerRadiusValue;
                            float dTheta;
                            // For 5.5 points the step is 2π/11, and segment i = 10 advances only
                            // half of it. Segment i = 11 then sits exactly one full turn from the
                            // start at partialPointRadius, which closes the outline on the moveTo
                            // point.
                            if (partialPointRadius != 0.0F && i == numSegments - 2.0D) {
                                dTheta = anglePerPoint * partialPointAmount / 2.0F;
                            } else {
                                dTheta = halfAnglePerPoint;
                            }
                            if (partialPointRadius != 0.0F && i == numSegments - 1.0D) {
                                radius = partialPointRadius;
                            }

                            float x = (float) (Math.cos(currentAngle) * radius);
                            float y = (float) (radius * Math.sin(currentAngle));
                            // With both roundness values at zero the edges are straight lines;
                            // otherwise each edge becomes a cubic curve.
                            if (innerRoundnessValue == 0.0F && outerRoundnessValue == 0.0F) {
                                this.path.lineTo(x, y);
                            } else {
                                // Taking a quarter turn from a point's polar angle gives the
                                // tangent direction at that point, along which its control point
                                // is placed.
                                double previousDirection = (float) (Math.atan2(previousY, previousX) - 1.5707963267948966D);
                                float previousCos = (float) Math.cos(previousDirection);
                                float previousSin = (float) Math.sin(previousDirection);
                                double direction = (float) (Math.atan2(y, x) - 1.5707963267948966D);
                                float cos = (float) Math.cos(direction);
                                float sin = (float) Math.sin(direction);
                                // 0.47829 scales the roundness into control point length
                                float previousControlLength = (longSegment ? innerRadiusValue : outerRadiusValue) * (longSegment ? innerRoundnessValue : outerRoundnessValue) * 0.47829F;
                                // The previous point lies on the other radius, so its control uses
                                // the other radius and roundness pair, while the current point
                                // uses the pair chosen by longSegment.
                                float control1X = previousCos * previousControlLength;
                                float control1Y = previousControlLength * previousSin;
                                float controlLength = (longSegment ? outerRadiusValue : innerRadiusValue) * (longSegment ? outerRoundnessValue : innerRoundnessValue) * 0.47829F;
                                float control2X = cos * controlLength;
                                float control2Y = controlLength * sin;
                                // A partial point scales the control at the start of the first
                                // segment and at the end of the last segment by the fraction, to
                                // fit its shorter edges.
                                if (partialPointAmount != 0.0F) {
                                    if (i == 0) {
                                        control1X *= partialPointAmount;
                                        control1Y *= partialPointAmount;
                                    } else if (i == numSegments - 1.0D) {
                                        control2X *= partialPointAmount;
                                        control2Y *= partialPointAmount;
                                    }
                                }
                                // The first control is pulled back from the previous point against
                                // its tangent, and the second is pushed forward from the new point
                                // along its tangent.
                                this.path.cubicTo(previousX - control1X, previousY - control1Y, control2X + x, y + control2Y, x, y);
                            }

                            // Advances the angle, the choice of radius and the start point of the
                            // next edge.
                            currentAngle += (double) dTheta;
                            longSegment = !longSegment;
                            previousX = x;
                            previousY = y;
                        }

                        // Points are built around the origin and shifted to the animated position
                        // only at the end.
                        PointF offset = (PointF) this.position.getValue();
                        this.path.offset(offset.x, offset.y);
                        this.path.close();
                        break;
                    }
                    case 1: {
                        // polygon: all corners on the outer radius
                        int numPoints = (int) Math.floor(((Float) this.points.getValue()).floatValue());
                        if (this.rotation != null) {
                            rotationDegrees = ((Float) this.rotation.getValue()).floatValue();
                        }
                        double currentAngle = Math.toRadians(rotationDegrees - 90.0D);
                        double pointCount = numPoints;
                        float roundedness = ((Float) this.outerRoundness.getValue()).floatValue() / 100.0F;
                        float radius = ((Float) this.outerRadius.getValue()).floatValue();
                        float previousX = (float) (Math.cos(currentAngle) * radius);
                        float previousY = (float) (Math.sin(currentAngle) * radius);
                        this.path.moveTo(previousX, previousY);
                        // For 6 corners each step is 60 degrees: moveTo places the first corner,
                        // and the loop runs 6 times, so its last edge ends back on the start at
                        // 360 degrees. With 0 points the division gives infinity and the loop
                        // never runs, which leaves only the start point.
                        double anglePerPoint = (float) (6.283185307179586D / pointCount);
                        currentAngle += anglePerPoint;
                        double numPointsCeil = Math.ceil(pointCount);
                        for (int i = 0; i < numPointsCeil; i++) {
                            float x = (float) (Math.cos(currentAngle) * radius);
                            float y = (float) (Math.sin(currentAngle) * radius);
                            if (roundedness != 0.0F) {
                                double previousDirection = (float) (Math.atan2(previousY, previousX) - 1.5707963267948966D);
                                float previousCos = (float) Math.cos(previousDirection);
                                float previousSin = (float) Math.sin(previousDirection);
                                double direction = (float) (Math.atan2(y, x) - 1.5707963267948966D);
                                float cos = (float) Math.cos(direction);
                                float sin = (float) Math.sin(direction);
                                // Polygon controls use a quarter of radius times roundness, a
                                // smaller factor than the star uses.
                                float controlLength = radius * roundedness * 0.25F;
                                this.path.cubicTo(previousX - previousCos * controlLength, previousY - previousSin * controlLength, x + cos * controlLength, controlLength * sin + y, x, y);
                            } else {
                                this.path.lineTo(x, y);
                            }

                            previousY = y;
                            currentAngle += anglePerPoint;
                            previousX = x;
                        }

                        PointF offset = (PointF) this.position.getValue();
                        this.path.offset(offset.x, offset.y);
                        this.path.close();
                        break;
                    }
                    // Other ordinals leave the reset path empty; it is still closed, trimmed and
                    // marked current below.
                    default:
                        break;
                }
                // Trims are applied after closing, and the flag is set last so the rebuilt outline
                // is reused until the next run.
                this.path.close();
                this.trimPaths.applyTrimPaths(this.path);
                this.pathDirty = true;
                return this.path;
            }
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
