// Stand-in for Firebase (FirebaseApp and Remote Config, under the names the app code gives them): no Google
// server here; remote settings come from the small config server of ConfigServer.java, at FetchConfig.serverUrl.
package com.torlevik.meetingcall.videocall;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/** Who is told about the rollouts of newly active settings; the app registers no one. */
public class SubscriberRegistry {
    public final Object stateFactory;
    public final Object subscribers = Collections.synchronizedSet(new HashSet<Object>());
    public final Object executor;

    public SubscriberRegistry(CustomTabsIntentHolder stateFactory, Executor executor) {
        this.stateFactory = stateFactory;
        this.executor = executor;
    }
}
