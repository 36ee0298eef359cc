package com.torlevik.meetingcall.videocall;

/**
 * An instrument that writes its measurements to its storage.
 */
public final class BuiltInstrument implements MetricInstrument {
    public final InstrumentDescriptor descriptor;
    public final ObserverContract storage;

    public BuiltInstrument(InstrumentDescriptor descriptor, ObserverContract storage) {
        this.descriptor = descriptor;
        this.storage = storage;
    }
}
