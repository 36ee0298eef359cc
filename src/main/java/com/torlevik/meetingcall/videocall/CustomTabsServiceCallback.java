package com.torlevik.meetingcall.videocall;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection to a browser's Custom Tabs service: once bound, subclasses get a CustomTabsSession
 * for it.
 */
public abstract class CustomTabsServiceCallback implements ServiceConnection {

    public abstract void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsSession customTabsSession);

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder service) {
        onCustomTabsServiceConnected(componentName,
                new CustomTabsSession(CustomTabsServiceStub.asInterface(service), componentName));
    }
}
