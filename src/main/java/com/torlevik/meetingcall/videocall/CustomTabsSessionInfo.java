package com.torlevik.meetingcall.videocall;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IInterface;

/**
 * An open Custom Tabs session: the service, the callback that identifies the session to it, and
 * the browser's component.
 */
public final class CustomTabsSessionInfo {
    public final CustomTabsServiceInterface service;
    public final IInterface callback;
    public final ComponentName componentName;

    public CustomTabsSessionInfo(CustomTabsServiceInterface service, IInterface callback, ComponentName componentName) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
    }

    /** Extras sent with a request of this session; a session without an id sends none. */
    public final Bundle buildExtras() {
        return new Bundle();
    }
}
