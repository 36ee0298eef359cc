package com.torlevik.meetingcall.videocall;

import android.util.Log;

/**
 * The provider argument is ignored; each event only queries the log level.
 */
public final class CrashlyticsLogListener implements ProviderHandler {
    @Override
    public final void onLogEvent(ComponentProvider provider) {
        // Only the logging level check remains; its result is unused.
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}
