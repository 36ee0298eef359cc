package com.torlevik.meetingcall.videocall;

import android.content.Intent;

/**
 * A service part that handles the intents sent to it, one at a time, off the main thread.
 */
public abstract class IntentHandler {
    /** Log tag number of the handler. */
    public static int tag;

    public abstract void handleIntent(Intent intent);
}
