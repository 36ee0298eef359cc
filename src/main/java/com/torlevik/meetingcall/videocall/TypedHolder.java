package com.torlevik.meetingcall.videocall;

import android.os.Bundle;
import android.os.PersistableBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * The type code fixes what `value` holds: 2 a Bundle, 3 a PersistableBundle, 4 a JSONObject, 5 a
 * HashMap of the two ConfigKey trackers keyed by kind. Any other code leaves it null when built
 * from the int constructor.
 */
public final class TypedHolder {
    public final int type;
    public Object value;

    public TypedHolder(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (this.type) {
            case 4:
                // Only type 4 has its own string form; every other type falls back to
                // Object.toString.
                return "ImmutableJSONObject{jsonObject=" + ((JSONObject) this.value) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * This constructor creates a fresh container for the given type. The other constructor stores
     * the supplied value as is.
     */
    public TypedHolder(int i) {
        this.type = i;
        if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    if (i != 5) {
                        this.value = null;
                        return;
                    }
                    HashMap hashMap = new HashMap();
                    this.value = hashMap;
                    hashMap.put(1, new ConfigKey(1));
                    ((HashMap) this.value).put(0, new ConfigKey(0));
                    return;
                }
                this.value = new JSONObject();
                return;
            }
            this.value = new PersistableBundle();
            return;
        }
        this.value = new Bundle();
    }

    /**
     * Valid only for type 5, where `value` is the HashMap. Returns the notification tracker (kind
     * 0) while it holds an active influence, else the in-app message tracker (kind 1).
     */
    public final com.onesignal.influence.data.OSChannelTracker selectPreferredInstance() {
        com.onesignal.influence.data.OSChannelTracker instance = (com.onesignal.influence.data.OSChannelTracker) ((HashMap) this.value).get(0);
        Iterator<Subscription> it = ((ArrayList<Subscription>) instance.getInfluences()).iterator();
        while (it.hasNext()) {
            if (it.next().state.isActive()) {
                return instance;
            }
        }
        return (com.onesignal.influence.data.OSChannelTracker) ((HashMap) this.value).get(1);
    }

    /**
     * Valid only for type 5. Returns the notification tracker if the list holds an active
     * influence, else (an empty list too) the in-app message tracker.
     */
    public final com.onesignal.influence.data.OSChannelTracker selectInstanceFor(List list) {
        com.onesignal.influence.data.OSChannelTracker instance;
        Iterator<Subscription> it = ((List<Subscription>) list).iterator();
        while (true) {
            if (!it.hasNext()) {
                instance = (com.onesignal.influence.data.OSChannelTracker) ((HashMap) this.value).get(1);
                break;
            } else if (it.next().state.isActive()) {
                instance = (com.onesignal.influence.data.OSChannelTracker) ((HashMap) this.value).get(0);
                break;
            }
        }
        return instance;
    }
}
