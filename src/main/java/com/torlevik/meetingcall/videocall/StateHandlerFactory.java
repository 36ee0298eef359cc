/*
 * A ProcessorFactory keeping a name, sampler, parser and two flags in final fields; each
 * createContent call builds a new StateHandlerContent from the drawable, the layer and this
 * factory itself.
 */
package com.torlevik.meetingcall.videocall;

import com.airbnb.lottie.LottieDrawable;

public final class StateHandlerFactory implements ProcessorFactory {
    public final String name;
    public final Sampler policy;
    public final AnimatableParser source;
    public final boolean lazyLoad;
    public final boolean persistent;

    public StateHandlerFactory(String name, Sampler policy, AnimatableParser source, boolean lazyLoad, boolean persistent) {
        this.name = name;
        this.policy = policy;
        this.source = source;
        this.lazyLoad = lazyLoad;
        this.persistent = persistent;
    }

    @Override
    public final ContentNode createContent(LottieDrawable host, ProcessorConfig config, BaseLayer layer) {
        return new StateHandlerContent(host, layer, this);
    }
}
