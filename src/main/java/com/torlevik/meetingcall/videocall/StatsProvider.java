package com.torlevik.meetingcall.videocall;

/** Something whose stats can be read: a consumer; the same as a producer's {@link StatsSource}. */
public interface StatsProvider extends StatsSource {
}
