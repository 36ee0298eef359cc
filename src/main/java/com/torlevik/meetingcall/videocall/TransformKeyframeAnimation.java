/*
 * Drives a drop shadow from five keyframe animations (color, opacity, direction, distance, radius)
 * built from a DropShadowEffect. The constructor registers each animation with the layer and
 * subscribes this object to its updates. Any change in any of them reaches run, which passes it on
 * to the listener. applyTo reads the current values and sets them on a Paint as its shadow layer.
 */
package com.torlevik.meetingcall.videocall;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The animated drop shadow of a part: applyTo sets it on the paint. Every change is passed to
 * the listener.
 */
public final class TransformKeyframeAnimation implements AnimationListener {
    public final AnimationListener listener;
    public final BaseKeyframeAnimation colorAnimation;
    public final BaseKeyframeAnimation opacityAnimation;
    public final BaseKeyframeAnimation directionAnimation;
    public final BaseKeyframeAnimation distanceAnimation;
    public final BaseKeyframeAnimation radiusAnimation;

    public TransformKeyframeAnimation(AnimationListener listener, BaseLayer layer, DropShadowEffect shadow) {
        this.listener = listener;
        this.colorAnimation = shadow.color.createAnimation();
        this.opacityAnimation = shadow.opacity.createAnimation();
        this.directionAnimation = shadow.direction.createAnimation();
        this.distanceAnimation = shadow.distance.createAnimation();
        this.radiusAnimation = shadow.radius.createAnimation();
        BaseKeyframeAnimation[] all = {colorAnimation, opacityAnimation, directionAnimation, distanceAnimation,
                radiusAnimation};
        // The same loop covers all five animations, so each reports its changes here and is known
        // to the layer.
        for (BaseKeyframeAnimation animation : all) {
            animation.addUpdateListener(this);
            layer.addAnimation(animation);
        }
    }

    @Override
    public void run() {
        this.listener.run();
    }

    /**
     * Sets the shadow on paint: the direction is in degrees clockwise from up, the opacity in
     * percent.
     */
    public void applyTo(Paint paint) {
        // Example: direction 90 and distance 10 give dx = 10 and dy ≈ 0, a shadow to the right.
        // Direction 0 gives dx = 0 and dy = cos(π)·10 = −10, upward, because screen y grows
        // downward.
        double direction = Math.toRadians(((Number) this.directionAnimation.getValue()).floatValue());
        float distance = ((Number) this.distanceAnimation.getValue()).floatValue();
        float dx = (float) Math.sin(direction) * distance;
        float dy = (float) Math.cos(direction + Math.PI) * distance;
        int color = ((Number) this.colorAnimation.getValue()).intValue();
        // Maps percent to 0–255: 50 gives round(127.5) = 128. The clamp below caps out-of-range
        // values, so 120 gives 306, which becomes 255. Only the color's red, green and blue are
        // kept; its own alpha is replaced.
        int alpha = Math.round(((Number) this.opacityAnimation.getValue()).floatValue() * 255f / 100f);
        float radius = ((Number) this.radiusAnimation.getValue()).floatValue();
        paint.setShadowLayer(radius, dx, dy,
                Color.argb(Math.max(0, Math.min(255, alpha)), Color.red(color), Color.green(color), Color.blue(color)));
    }

    /**
     * Only the opacity animation receives the callback; the other four keep following their
     * keyframes.
     */
    public void setOpacityCallback(TrackCallback callback) {
        this.opacityAnimation.setValueCallback(callback);
    }
}
