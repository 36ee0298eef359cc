package com.torlevik.meetingcall.videocall;

/**
 * Simple data class holding three fields: two ints and one float.
 */
public final class IntFloatTriple {
    /**
     * Public mutable fields; unset values stay 0 and 0.0f.
     */
    public float floatValue;
    public int firstInt;
    public int secondInt;
}
