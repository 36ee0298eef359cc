package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands server messages to the handlers registered for their key (DispatchTask 16 runs the
 * delivery on the main thread).
 */
public final class MessageNotifier {
    public final MessageNotifier owner = this;
    public final Map<String, List<MessageHandler>> handlersByKey = new HashMap<>();

    public synchronized void register(String key, MessageHandler handler) {
        List<MessageHandler> handlers = handlersByKey.get(key);
        if (handlers == null) {
            handlers = new ArrayList<>();
            handlersByKey.put(key, handlers);
        }
        handlers.add(handler);
    }

    public void post(IncomingMessage message) {
        GlobalState.getMainHandler().post(new DispatchTask(this, message, 16));
    }
}
