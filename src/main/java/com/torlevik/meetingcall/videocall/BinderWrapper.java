/*
 * Implements CustomTabsCallbackBinder by returning the IBinder held in the public remote field,
 * which stays null until a caller assigns it.
 */
package com.torlevik.meetingcall.videocall;

import android.os.IBinder;

public final class BinderWrapper implements CustomTabsCallbackBinder {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
