package com.torlevik.meetingcall.videocall;

import android.content.Intent;
import android.os.Bundle;

/**
 * An intent that opens a URL in a Custom Tab, and the options to start the activity with.
 */
public final class CustomTabsIntent {
    public final Intent intent;
    public final Bundle startAnimationBundle;

    public CustomTabsIntent(Intent intent, Bundle startAnimationBundle) {
        this.intent = intent;
        this.startAnimationBundle = startAnimationBundle;
    }
}
