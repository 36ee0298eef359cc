/*
 * Asks the Google API client for balanced-power location updates as soon as it is constructed and
 * registers itself as the listener. The interval is shorter while the app is in the foreground and
 * longer otherwise. Location callbacks arrive in onLocationChanged, whose body is empty.
 */
package com.torlevik.meetingcall.videocall;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

public final class GmsLocationController implements LocationListener {
    public final GoogleApiClient apiClient;

    public GmsLocationController(GoogleApiClient googleApiClient) {
        this.apiClient = googleApiClient;
        requestLocationUpdates();
    }

    public final void requestLocationUpdates() {
        long intervalMillis;
        // Foreground uses 270000 ms, which is 4.5 minutes; background uses 570000 ms, which is 9.5
        // minutes.
        if (com.onesignal.OneSignal.isInForeground()) {
            intervalMillis = 270000;
        } else {
            intervalMillis = 570000;
        }
        GoogleApiClient googleApiClient = this.apiClient;
        // With a null client no request is made, so the constructor does nothing further.
        if (googleApiClient != null) {
            // Max wait is 1.5 times the interval, e.g. 270000 ms gives 405000 ms.
            LocationRequest locationRequest = LocationRequest.create().setFastestInterval(intervalMillis).setInterval(intervalMillis).setMaxWaitTime((long) (((double) intervalMillis) * 1.5d)).setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            com.onesignal.OneSignal.Log(LogLevel.DEBUG, "GMSLocationController GoogleApiClient requestLocationUpdates!");
            LocationRequester.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
    }
}
