package com.torlevik.meetingcall.videocall;

import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the view intent of a Custom Tab that belongs to a session.
 */
public final class CustomTabsIntentBuilder {
    public static final String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";
    public final CustomTabsSessionInfo session;

    public CustomTabsIntentBuilder(CustomTabsSessionInfo session) {
        this.session = session;
    }

    /** A view intent carrying the session's binder; no start animation. */
    public final CustomTabsIntent build() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle extras = new Bundle();
        extras.putBinder(EXTRA_SESSION, session != null ? session.callback.asBinder() : null);
        intent.putExtras(extras);
        return new CustomTabsIntent(intent, null);
    }
}
