package com.torlevik.meetingcall.videocall;

/**
 * Creates the SizeProvider that fits the platform.
 */
public abstract class PlatformFactoryBase {
    public abstract SizeProvider createPlatformImpl();

    public final SizeProvider createDefault() {
        return createPlatformImpl();
    }
}
