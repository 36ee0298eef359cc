/*
 * When the Custom Tabs service connects, it makes two raw binder calls in order: first a browser
 * warm-up, then, after opening a session, a call telling the service which URL will likely be
 * opened, with the session's callback binder and extras. If launchOnConnect is set, it then starts
 * a Custom Tabs intent for that URL. Both fields must be set before the service connects, because
 * they are read only inside the callback.
 */
package com.torlevik.meetingcall.videocall;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class CustomTabsConnection extends CustomTabsServiceCallback {

    /**
     * Parsed into a Uri when the service connects, for both the prefetch call and the launch.
     */
    public String url;
    public boolean launchOnConnect;

    @Override
    public void onCustomTabsServiceConnected(ComponentName componentName,
                                             CustomTabsSession customTabsSession) {

        // transaction 2: warm up the browser with flags 0
        try {
            CustomTabsServiceProxy proxy = (CustomTabsServiceProxy) customTabsSession.service;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(CustomTabsServiceStub.DESCRIPTOR);
                data.writeLong(0L);
                if (!proxy.remote.transact(2, data, reply, 0)) {
                    int unused = CustomTabsServiceStub.defaultImplState;
                }
                // readException rethrows any exception the service wrote into the reply; the
                // result int after it is read but not used.
                reply.readException();
                reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (RemoteException ignored) {
        }
        // A RemoteException from the warm-up is swallowed, so a session is still requested; a null
        // session ends the callback with no prefetch and no launch.
        CustomTabsSessionInfo sessionInfo = customTabsSession.newSession(null);
        if (sessionInfo == null) {
            return;
        }

        Uri uri = Uri.parse(url);
        Bundle extras = sessionInfo.buildExtras();
        // transaction 4: announce the URL that is likely to be opened
        try {
            CustomTabsServiceInterface service = sessionInfo.service;
            IInterface callback = sessionInfo.callback;
            CustomTabsServiceProxy proxy = (CustomTabsServiceProxy) service;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(CustomTabsServiceStub.DESCRIPTOR);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                // Nullable parcelable encoding: a flag of 1 followed by the Uri, or a single 0
                // when there is no Uri.
                if (uri != null) {
                    data.writeInt(1);
                    uri.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                // The extras bundle is always present here, so its flag is always 1.
                data.writeInt(1);
                extras.writeToParcel(data, 0);
                // A null list is written with a length of -1, so no further likely URLs are sent.
                data.writeTypedList(null);
                if (!proxy.remote.transact(4, data, reply, 0)) {
                    int unused = CustomTabsServiceStub.defaultImplState;
                }
                reply.readException();
                reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (RemoteException ignored) {
        }
        if (launchOnConnect) {
            CustomTabsIntent intent = new CustomTabsIntentBuilder(sessionInfo).build();
            intent.intent.setData(uri);
            // The activity is started from the application context rather than an Activity, which
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            com.onesignal.OneSignal.appContext.startActivity(intent.intent, intent.startAnimationBundle);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }
}
