/*
 * Abstract Binder that also implements CustomTabsCallbackBinder, with a constant code of 0.
 */
package com.torlevik.meetingcall.videocall;

import android.os.Binder;

public abstract class ServiceStub extends Binder implements CustomTabsCallbackBinder {
    public static final int DEFAULT_CODE = 0;
}
