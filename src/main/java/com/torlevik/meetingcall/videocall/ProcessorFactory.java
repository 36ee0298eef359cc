package com.torlevik.meetingcall.videocall;

import com.airbnb.lottie.LottieDrawable;

/**
 * The model of one part of a shape; createContent builds the part that draws it on a layer.
 */
public interface ProcessorFactory {
    ContentNode createContent(LottieDrawable lottieDrawable, ProcessorConfig config, BaseLayer layer);
}
