package com.torlevik.meetingcall.videocall;

/**
 * An animated value parsed from an animation file; createAnimation gives a new animation of it.
 */
public interface AnimatableParser {
    BaseKeyframeAnimation createAnimation();
}
