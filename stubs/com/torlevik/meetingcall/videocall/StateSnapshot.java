// Stand-in for Firebase (FirebaseApp and Remote Config, under the names the app code gives them): no Google
// server here; remote settings come from the small config server of ConfigServer.java, at FetchConfig.serverUrl.
package com.torlevik.meetingcall.videocall;

import org.json.JSONArray;

/** The rollouts of a set of active settings, as told to subscribers. */
public class StateSnapshot {
    public final JSONArray rollouts;

    public StateSnapshot(JSONArray rollouts) {
        this.rollouts = rollouts;
    }
}
