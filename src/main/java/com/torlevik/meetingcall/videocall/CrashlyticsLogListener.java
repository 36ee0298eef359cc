package com.torlevik.meetingcall.videocall;

import android.util.Log;

/**
 * The provider argument is ignored; each event only queries the log level.
 */
public final class CrashlyticsLogListener implements SchedulingHook {
    @Override
    public final void onValueReady(InstanceProvider provider) {
        // Only the logging level check remains; its result is unused.
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    }
}
