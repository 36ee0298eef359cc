/*
 * A mutable boolean box, false unless given a value, that callers read and write directly.
 */
package com.torlevik.meetingcall.videocall;

public final class BooleanHolder {
    public boolean value;

    public BooleanHolder() {
        this.value = false;
    }

    public BooleanHolder(boolean value) {
        this.value = value;
    }
}
