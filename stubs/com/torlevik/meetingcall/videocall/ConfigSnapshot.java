// Stand-in for Firebase (FirebaseApp and Remote Config, under the names the app code gives them): no Google
// server here; remote settings come from the small config server of ConfigServer.java, at FetchConfig.serverUrl.
package com.torlevik.meetingcall.videocall;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One set of settings: the key/value entries, when they were fetched, and the experiments. */
public class ConfigSnapshot {
    public final JSONObject entries;
    public final Date fetchTime;
    public final JSONArray experiments;
    public final JSONArray rollouts;

    public ConfigSnapshot(JSONObject entries, Date fetchTime, JSONArray experiments, JSONArray rollouts) {
        this.entries = entries;
        this.fetchTime = fetchTime;
        this.experiments = experiments;
        this.rollouts = rollouts;
    }

    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("configs_key", entries);
        json.put("fetch_time_key", fetchTime.getTime());
        json.put("abt_experiments_key", experiments);
        json.put("rollout_metadata_key", rollouts);
        return json.toString();
    }

    public static ConfigSnapshot fromJson(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        return new ConfigSnapshot(json.getJSONObject("configs_key"), new Date(json.getLong("fetch_time_key")),
                json.optJSONArray("abt_experiments_key") != null ? json.getJSONArray("abt_experiments_key") : new JSONArray(),
                json.optJSONArray("rollout_metadata_key") != null ? json.getJSONArray("rollout_metadata_key") : new JSONArray());
    }
}
