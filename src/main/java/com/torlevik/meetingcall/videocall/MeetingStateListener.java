package com.torlevik.meetingcall.videocall;

/** Hears the meeting's connection state ("CONNECTED"...). */
public interface MeetingStateListener {
    void onMeetingStateChanged(String state);
}
