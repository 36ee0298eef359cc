/*
 * Static pass-through that registers listener for fused location updates with request's settings
 * over the given client; it keeps no state of its own.
 */
package com.torlevik.meetingcall.videocall;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * Asks the fused location provider for updates through a connected GoogleApiClient.
 */
public final class LocationRequester {
    /**
     * Only static use; no instances.
     */
    private LocationRequester() {
    }

    public static void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        LocationServices.FusedLocationApi.requestLocationUpdates(client, request, listener);
    }
}
