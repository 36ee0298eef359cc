// Stand-in for Firebase Cloud Messaging (under the names the app code gives its pieces): no messaging service
// here, so a token is never issued; auto-init is kept in the same preferences as the real one.
package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.List;

/** Passes app events to the handlers subscribed to them. */
public class EventDispatcher {
    private final List<EventHandler> handlers = new ArrayList<>();

    public synchronized void subscribe(EventHandler handler) {
        handlers.add(handler);
    }

    public synchronized void unsubscribe(EventHandler handler) {
        handlers.remove(handler);
    }

    public void publish(Object event) {
        List<EventHandler> copy;
        synchronized (this) {
            copy = new ArrayList<>(handlers);
        }
        for (EventHandler handler : copy) {
            handler.handle(event);
        }
    }
}
