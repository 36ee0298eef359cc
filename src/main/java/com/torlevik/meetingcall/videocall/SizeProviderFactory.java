/*
 * Picks a SizeProvider implementation based on the recorded SDK level.
 */
package com.torlevik.meetingcall.videocall;

import android.os.Build;

public class SizeProviderFactory extends PlatformFactoryBase {
    public SizeProviderFactory() {
    }

    @Override
    public final SizeProvider createPlatformImpl() {
        Integer sdkInt = SdkVersion.sdkInt;
        // A null level, or level 34 (UPSIDE_DOWN_CAKE) and above, chooses ModernSizeProvider;
        // level 33 or below gets LegacySizeProvider.
        if (sdkInt == null || sdkInt.intValue() >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return new ModernSizeProvider();
        }
        return new LegacySizeProvider();
    }
}
