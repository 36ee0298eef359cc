/*
 * Groups reflective lifecycle observer methods by event and calls them on a target. The
 * constructor inverts a method-to-event map into per-event lists, and invokeMethods then runs one
 * such list against an observer.
 */
package com.torlevik.meetingcall.videocall;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MethodRegistry {
    public final Map map;
    public final HashMap methodsByType;

    public MethodRegistry(HashMap map) {
        this.map = map;

        // Initialize the methodsByType map
        this.methodsByType = new HashMap();

        // Each method joins its event's list in the input map's iteration order, e.g. {a→ON_START,
        // b→ON_START, c→ON_STOP} gives ON_START→[a, b] or [b, a] and ON_STOP→[c].
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Lifecycle.Event type = (Lifecycle.Event) entry.getValue();
            Object methodsForType = this.methodsByType.get(type);

            // If no methods exist for the type, create a new list
            if (methodsForType == null) {
                methodsForType = new ArrayList();
                this.methodsByType.put(type, methodsForType);
            }

            // Add the subscriber's method to the list for the type
            ((List) methodsForType).add((SubscriberMethod) entry.getKey());
        }
    }

    public static void invokeMethods(List list, LifecycleOwner source, Lifecycle.Event type, Object target) {
        if (list != null) {
            // Runs back to front, so a list [a, b] calls b first, then a; a null list does
            // nothing.
            for (int i = list.size() - 1; -1 < i; --i) {
                SubscriberMethod subscriber = (SubscriberMethod) list.get(i);

                try {
                    int mode = subscriber.callType;

                    // The call type sets the arguments: none, the owner, or the owner and the
                    // event; any other value calls nothing.
                    if (mode == 0) {
                        subscriber.method.invoke(target);
                    } else if (mode == 1) {
                        subscriber.method.invoke(target, source);
                    } else if (mode == 2) {
                        subscriber.method.invoke(target, source, type);
                    }
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so the observer's own exception becomes the
                    // cause.
                    throw new RuntimeException("Failed to call observer method", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
