/*
 * Supplies a fixed buffer size: getBufferSize always returns 512 and reads no state.
 */
package com.torlevik.meetingcall.videocall;

public abstract class SizeConstants {

    public static int getBufferSize() {
        return 512;
    }

}
