package com.torlevik.meetingcall.videocall;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns a Custom Tabs service binder into a CustomTabsServiceInterface.
 */
public final class CustomTabsServiceStub {
    public static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";
    /** Read when the service did not handle a transaction. */
    public static int defaultImplState;

    private CustomTabsServiceStub() {
    }

    /** The local interface when the service is in this process, else a proxy over the binder. */
    public static CustomTabsServiceInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof CustomTabsServiceInterface) {
            return (CustomTabsServiceInterface) local;
        }
        return new CustomTabsServiceProxy(binder);
    }
}
