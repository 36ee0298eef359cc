/*
 * Holds static state shared by all users: a lock object, an initialized flag and one cached
 * reflected Method.
 */
package com.torlevik.meetingcall.videocall;

import java.lang.reflect.Method;

public abstract class ReflectionCache {
    public static final Object LOCK = new Object();
    public static boolean initialized;
    public static Method cachedMethod;
}
