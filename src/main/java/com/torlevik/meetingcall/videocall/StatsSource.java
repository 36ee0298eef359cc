package com.torlevik.meetingcall.videocall;

import org.json.JSONArray;

/** Something whose stats can be read: a producer or a consumer. */
public interface StatsSource {
    JSONArray getStats();
}
