package com.torlevik.meetingcall.videocall;

/** Holds one piece of state; update applies a PeerOperation to it, or replaces it with any other value. */
public class StateUpdater {
    private Object value;

    public StateUpdater(Object value) {
        this.value = value;
    }

    public synchronized void update(Object change) {
        if (change instanceof PeerOperation) {
            ((PeerOperation) change).accept(value);
        } else {
            value = change;
        }
    }

    public synchronized Object getValue() {
        return value;
    }
}
