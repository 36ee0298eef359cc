package com.torlevik.meetingcall.videocall;

public class PlatformFactory2 extends PlatformFactoryBase {
    public PlatformFactory2() {
    }

    @Override
    public final SizeProvider createPlatformImpl() {
        Integer sdkInt = SdkVersion.sdkInt;
        // An unknown SDK level (null) is treated like 34 or newer.
        if (sdkInt == null || sdkInt.intValue() >= 34) {
            return new ModernSizeProvider();
        }
        return new LegacySizeProvider();
    }
}
