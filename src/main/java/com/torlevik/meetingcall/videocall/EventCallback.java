/*
 * Abstract callback with two hooks: dispatching an arbitrary object, and reset.
 */
package com.torlevik.meetingcall.videocall;

public abstract class EventCallback {
    public abstract void dispatch(Object obj);

    public abstract void reset();
}
