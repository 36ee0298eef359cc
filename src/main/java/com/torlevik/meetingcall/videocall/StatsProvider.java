package com.torlevik.meetingcall.videocall;

import org.json.JSONArray;

/** Something whose stats can be read: a consumer. */
public interface StatsProvider {
    JSONArray getStats();
}
