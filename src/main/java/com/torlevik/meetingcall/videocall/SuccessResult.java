/*
 * A MainThreadBase subclass whose string form is always SUCCESS.
 */
package com.torlevik.meetingcall.videocall;

public final class SuccessResult extends MainThreadBase {
    @Override
    public final String toString() {
        return "SUCCESS";
    }
}
