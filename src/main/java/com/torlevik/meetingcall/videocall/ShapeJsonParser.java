/*
 * Holds two static key sets built from short string names, plus one public delegate field and four
 * parser fields named for position, anchor, rotation, scale and opacity.
 */
package com.torlevik.meetingcall.videocall;

public final class ShapeJsonParser {

    public static final CustomTabsIntentHolder effectsKey = CustomTabsIntentHolder.of("ef");
    public static final CustomTabsIntentHolder nameAndValueKeys = CustomTabsIntentHolder.of("nm", "v");
     public LottieLayerDelegate positionParser;

    public AnimatableParser anchorParser;

    public AnimatableParser rotationParser;
    public AnimatableParser scaleParser;
    public AnimatableParser opacityParser;

}
