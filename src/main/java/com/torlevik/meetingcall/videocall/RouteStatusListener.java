package com.torlevik.meetingcall.videocall;

import java.util.Set;

/** A call screen told of the audio route in use and the routes available. */
public interface RouteStatusListener {
    void setStatus(AudioRoute route, Set available);
}
