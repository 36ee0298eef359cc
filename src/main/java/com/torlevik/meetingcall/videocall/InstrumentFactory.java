package com.torlevik.meetingcall.videocall;

/**
 * Makes the instrument for a description and the storage its measurements go to.
 */
public final class InstrumentFactory {
    public final int kind;

    public InstrumentFactory(int kind) {
        this.kind = kind;
    }

    public final Object apply(InstrumentDescriptor descriptor, ObserverContract storage) {
        return new BuiltInstrument(descriptor, storage);
    }
}
