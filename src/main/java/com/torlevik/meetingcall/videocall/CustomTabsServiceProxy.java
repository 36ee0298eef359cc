package com.torlevik.meetingcall.videocall;

import android.os.IBinder;

/**
 * A Custom Tabs service in another process: calls are transactions on its binder.
 */
public final class CustomTabsServiceProxy implements CustomTabsServiceInterface {
    public final IBinder remote;

    public CustomTabsServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
