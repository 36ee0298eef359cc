package com.torlevik.meetingcall.videocall;

public final class PipelineProcessorFactory implements ProcessorFactory {
    public final Sampler sampler;

    public PipelineProcessorFactory(String str, LottieLayerDelegate lottieLayerDelegate) {
        this.sampler = lottieLayerDelegate;
    }

    @Override
    public final ContentNode createProcessor(LottieDrawable lottieDrawable, ProcessorConfig processorConfig, BaseLayer baseLayer) {
        // Each call builds a new processor holding a reference back to this factory.
        return new PipelineProcessor(lottieDrawable, baseLayer, this);
    }
}
