package com.torlevik.meetingcall.videocall;

/**
 * Told the result code of a baseline-profile install, with its detail if any.
 */
public interface DiagnosticsCallback {
    void onResultReceived(int code, Object data);
}
