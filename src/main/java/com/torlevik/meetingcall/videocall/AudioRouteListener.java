package com.torlevik.meetingcall.videocall;

import java.util.Set;

/**
 * Told when the audio route changes: the selected route and the routes now available.
 */
public interface AudioRouteListener {
    void onAudioRouteChanged(AudioRoute selected, Set available);
}
