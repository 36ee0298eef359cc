/*
 * Holds an instrument selector and a view config in final fields, and the only constructor sets
 * strategy to ThreadHolder.mainThread and callback to UnknownSourceInfo.INSTANCE. equals and
 * hashCode use all four fields, while describe and toString show only the first two.
 */
package com.torlevik.meetingcall.videocall;

public final class RegisteredView {
    public final InstrumentSelector instrumentSelector;
    public final ViewConfig view;
    public final MainThreadBase strategy;
    public final SourceInfo callback;

    /**
     * Both arguments must be non-null, since equals and hashCode call methods on them.
     */
    public RegisteredView(InstrumentSelector instrumentSelector, ViewConfig view) {
        ThreadHolder defaultStrategy = ThreadHolder.mainThread;
        UnknownSourceInfo defaultCallback = UnknownSourceInfo.INSTANCE;
        this.instrumentSelector = instrumentSelector;
        this.view = view;
        this.strategy = defaultStrategy;
        this.callback = defaultCallback;
    }

    public final String describe() {
        return "RegisteredView{instrumentSelector=" + this.instrumentSelector + ", view=" + this.view + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RegisteredView)) {
            return false;
        }
        RegisteredView registeredView = (RegisteredView) obj;
        return this.instrumentSelector.equals(registeredView.instrumentSelector) && this.view.equals(registeredView.view) && this.strategy.equals(registeredView.strategy) && this.callback.equals(registeredView.callback);
    }

    @Override
    public final int hashCode() {
        // Each field's hash is XORed into the running value, which is then multiplied by 1000003,
        // so swapping two fields changes the result.
        return ((((((this.instrumentSelector.hashCode() ^ 1000003) * 1000003) ^ this.view.hashCode()) * 1000003) ^ this.strategy.hashCode()) * 1000003) ^ this.callback.hashCode();
    }

    @Override
    public final String toString() {
        return describe();
    }
}
