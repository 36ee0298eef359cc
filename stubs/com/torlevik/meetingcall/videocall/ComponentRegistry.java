// Stand-in for Firebase (FirebaseApp and Remote Config, under the names the app code gives them): no Google
// server here; remote settings come from the small config server of ConfigServer.java, at FetchConfig.serverUrl.
package com.torlevik.meetingcall.videocall;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The default app: its context, options, and the components it hands out (Remote Config). */
public class ComponentRegistry {
    private static ComponentRegistry defaultInstance;

    public final Context applicationContext;
    public final Options options;
    private final Map<Class<?>, Object> components = new HashMap<>();

    ComponentRegistry(Context context) {
        this.applicationContext = context.getApplicationContext();
        this.options = new Options(applicationContext.getPackageName());
    }

    public static synchronized ComponentRegistry initialize(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new ComponentRegistry(context);
        }
        return defaultInstance;
    }

    public static synchronized ComponentRegistry getDefault() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Default app is not initialized in this process.");
        }
        return defaultInstance;
    }

    public static ComponentRegistry getInstance() {
        return getDefault();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            if (type != RemoteConfigComponent.class) {
                throw new IllegalArgumentException("No component " + type.getName());
            }
            component = new RemoteConfigComponent(this);
            components.put(type, component);
        }
        return (T) component;
    }

    /** An app is never deleted here. */
    public void checkNotDeleted() {
    }

    public static final class Options {
        /** "1:<project number>:android:<id>"; the stand-in uses project number 0. */
        public final String applicationId;

        Options(String packageName) {
            this.applicationId = "1:0:android:" + Integer.toHexString(packageName.hashCode());
        }
    }
}
