package com.torlevik.meetingcall.videocall;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A bound Custom Tabs service, from which sessions are opened.
 */
public final class CustomTabsSession {
    public final CustomTabsServiceInterface service;
    public final ComponentName componentName;

    public CustomTabsSession(CustomTabsServiceInterface service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    /**
     * Opens a session (transaction 3 of the service) that the browser reports to through callback,
     * or through a binder of its own when callback is null. Returns null when the service refuses
     * or cannot be reached.
     */
    public final CustomTabsSessionInfo newSession(IInterface callback) {
        final IBinder binder = callback != null ? callback.asBinder() : new Binder();
        IInterface sessionCallback = callback != null ? callback : new IInterface() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(CustomTabsServiceStub.DESCRIPTOR);
            data.writeStrongBinder(binder);
            service.asBinder().transact(3, data, reply, 0);
            reply.readException();
            if (reply.readInt() == 0) {
                return null;
            }
        } catch (RemoteException e) {
            return null;
        } finally {
            reply.recycle();
            data.recycle();
        }
        return new CustomTabsSessionInfo(service, sessionCallback, componentName);
    }
}
