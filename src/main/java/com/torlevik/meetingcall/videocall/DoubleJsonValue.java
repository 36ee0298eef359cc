/*
 * Wraps a double as a Node and writes it through a ValueWriter tagged with the DOUBLE type code.
 */
package com.torlevik.meetingcall.videocall;

public final class DoubleJsonValue extends Node {
    public final double value;

    public DoubleJsonValue(double value) {
        // Node receives the DOUBLE code's size plus 8, the byte width of a Java double.
        super(TypeCodes.DOUBLE.size + 8);
        this.value = value;
    }

    @Override
    public final void write(ValueWriter gen) throws java.io.IOException {
        gen.writeDouble(TypeCodes.DOUBLE, this.value);
    }
}
