/*
 * The constructor sets the shared provider and meter state and the instrument's fixed identity
 * (kind, value type, name). Description, unit and advice stay mutable, so they can be changed
 * before the instrument is built.
 */
package com.torlevik.meetingcall.videocall;

/**
 * The settings of a metric instrument being built; description and unit default to empty.
 */
public abstract class InstrumentBuilderBase {
    public final ProviderSharedState providerState;
    public final MeterState meterState;
    public final InstrumentKind instrumentKind;
    public final int valueType;
    public final String instrumentName;
    public String description = "";
    public String unit = "";
    /**
     * Until a caller replaces it, the advice is ExplicitBucketAdvice.EMPTY.
     */
    public ExplicitBucketAdvice advice = ExplicitBucketAdvice.EMPTY;

    public InstrumentBuilderBase(ProviderSharedState providerState, MeterState meterState, InstrumentKind instrumentKind,
                                 int valueType, String instrumentName) {
        this.providerState = providerState;
        this.meterState = meterState;
        this.instrumentKind = instrumentKind;
        this.valueType = valueType;
        this.instrumentName = instrumentName;
    }
}
