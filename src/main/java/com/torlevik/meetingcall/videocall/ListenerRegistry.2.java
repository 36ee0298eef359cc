package com.torlevik.meetingcall.videocall;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry extends CallbackBase {
    public final androidx.fragment.app.Oooo000 manager;

    public ListenerRegistry(androidx.fragment.app.Oooo000 manager) {
        this.manager = manager;
        // Starts disabled, with a copy-on-write list that can be iterated while it is being
        // changed.
        this.callbacks = new CopyOnWriteArrayList();
        this.enabled = false;
    }
}
