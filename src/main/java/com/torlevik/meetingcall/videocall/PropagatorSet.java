/*
 * Groups the propagators that telemetry setup passes around as one value; for now that is only the
 * text propagator, fixed at construction.
 */
package com.torlevik.meetingcall.videocall;

/**
 * The propagators that telemetry uses.
 */
public final class PropagatorSet {
    public final TextPropagator textPropagator;

    public PropagatorSet(TextPropagator textPropagator) {
        this.textPropagator = textPropagator;
    }
}
