/*
 * Forwards analytics events whose name is in the owning filter's set to that filter's listener, as
 * a bundle holding the event's public name under "events".
 */
package com.torlevik.meetingcall.videocall;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.EventNames;

public final class EventForwarder implements AppMeasurementSdk.OnEventListener {
    public final EventFilter owner;

    public EventForwarder(EventFilter eventFilter) {
        this.owner = eventFilter;
    }

    @Override
    public final void onEvent(String str, String str2, Bundle bundle, long j) {
        EventFilter filter = this.owner;
        // Events whose name is not in the filter's set are ignored with no callback.
        if (filter.eventNames.contains(str2)) {
            Bundle bundle2 = new Bundle();
            NameMapping mapping = EventNameUtils.mapping;
            String publicName = EventNames.toPublicName(str2);
            // Falls back to the raw event name when no public name is found for it.
            bundle2.putString("events", publicName != null ? publicName : str2);
            filter.listener.onMessageTriggered(2, bundle2);
        }
    }
}
