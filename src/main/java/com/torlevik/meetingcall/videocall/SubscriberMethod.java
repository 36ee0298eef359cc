package com.torlevik.meetingcall.videocall;

import java.lang.reflect.Method;

/**
 * A lifecycle observer method and its call type: 0 takes no argument, 1 the owner, 2 the owner
 * and the event.
 */
public final class SubscriberMethod {
    public final int callType;
    public final Method method;

    public SubscriberMethod(int callType, Method method) {
        this.callType = callType;
        this.method = method;
        method.setAccessible(true);
    }
}
