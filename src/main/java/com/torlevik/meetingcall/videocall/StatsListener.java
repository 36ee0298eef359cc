package com.torlevik.meetingcall.videocall;

import org.json.JSONObject;

/** Hears a stats sample: the stats entries grouped by kind ({"audio": [...], "video": [...]}). */
public interface StatsListener {
    void onStatsChanged(JSONObject stats);
}
