package com.torlevik.meetingcall.videocall;

import java.util.List;

/**
 * A number animated by keyframes, as read from an animation file.
 */
public class AnimatableFloatValue implements AnimatableParser {
    public final List keyframes;

    public AnimatableFloatValue(List keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        return new FloatAnimation(this.keyframes);
    }
}
