/*
 * Lottie content factory that keeps the given layer delegate as its sampler. It passes itself,
 * with the drawable and layer, to each PipelineProcessor it creates.
 */
package com.torlevik.meetingcall.videocall;

import com.airbnb.lottie.LottieDrawable;

public final class PipelineProcessorFactory implements ProcessorFactory {
    public final Sampler sampler;

    public PipelineProcessorFactory(String str, LottieLayerDelegate lottieLayerDelegate) {
        this.sampler = lottieLayerDelegate;
    }

    @Override
    public final ContentNode createContent(LottieDrawable lottieDrawable, ProcessorConfig processorConfig, BaseLayer baseLayer) {
        return new PipelineProcessor(lottieDrawable, baseLayer, this);
    }
}
