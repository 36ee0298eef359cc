package com.onesignal.influence.data;

import java.util.ArrayList;

/**
 * Stand-in for OneSignal's channel tracker: it keeps the list of influences (Subscription
 * objects) on the current session. No influence is recorded without the push service.
 */
public class OSChannelTracker {
    public final ArrayList influences = new ArrayList();

    /** The current influences. */
    public ArrayList getInfluences() {
        return influences;
    }
}
