package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * A member of the meeting: id, display name, mode, its streams by producer/consumer id, and the
 * listeners that hear streams come and go.
 */
public final class Participant {
    public final String id;
    public final String name;
    public final String mode;
    /** Set for the local participant, whose own streams come from its producers. */
    public final boolean hidden;
    public String videoQuality = "high";
    public final Map<String, StreamInfo> streams = new ConcurrentHashMap<>();
    public final ArrayList<TrackEventListener> listeners = new ArrayList<>();
    public Object binding;

    public Participant(String id, String name, String mode, boolean isLocal) {
        this.id = id;
        this.name = name;
        this.mode = mode;
        this.hidden = isLocal;
    }

    /** A remote peer as the server describes it: {id, displayName, mode}. */
    public Participant(JSONObject peer) {
        this(peer.optString("id"), peer.optString("displayName"), peer.optString("mode"), false);
    }

    public void addListener(TrackEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TrackEventListener listener) {
        listeners.remove(listener);
    }

    /** Adds the stream; the listeners hear of it on the main thread. */
    public void addStream(StreamInfo stream) {
        streams.put(stream.id, stream);
        GlobalState.getMainHandler().post(new ListenerNotifier(this, stream, 0));
    }

    /** Removes the stream with that id and returns it (null when unknown); the listeners hear of it. */
    public StreamInfo removeStream(String streamId) {
        StreamInfo stream = streams.remove(streamId);
        if (stream != null) {
            GlobalState.getMainHandler().post(new ListenerNotifier(this, stream, 1));
        }
        return stream;
    }

    public void setBinding(Object binding) {
        this.binding = binding;
    }
}
