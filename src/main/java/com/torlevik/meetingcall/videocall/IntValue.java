package com.torlevik.meetingcall.videocall;

/**
 * A protobuf enum value: its number and name.
 */
public final class IntValue {
    public final int number;
    public final String name;

    public IntValue(int number, String name) {
        this.number = number;
        this.name = name;
    }

    public final int value() {
        return number;
    }

    @Override
    public final String toString() {
        return name;
    }
}
