package com.torlevik.meetingcall.videocall;

/**
 * The platform factory in use.
 */
public final class PlatformFactory {
    public static final PlatformFactoryBase INSTANCE = new SizeProviderFactory();

    private PlatformFactory() {
    }
}
