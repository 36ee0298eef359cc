/*
 * Abstract density source with a shared platform default and a shared empty wrapper constant.
 */
package com.torlevik.meetingcall.videocall;

public abstract class SizeProvider {
    public static final SerializableWrapper EMPTY = new SerializableWrapper();
    public static final SizeProvider PLATFORM = PlatformFactory.INSTANCE.createDefault();

    public abstract int getDensity();
}
