/*
 * Holds one public mutable int that can be serialized and prints as its decimal value.
 */
package com.torlevik.meetingcall.videocall;

import java.io.Serializable;

public final class Counter implements Serializable {

    public int value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
