/*
 * Two-outcome callback that delivers either an error string or a success string named sdp.
 */
package com.torlevik.meetingcall.videocall;

public interface ResultCallback3 {
    void onFailure(String error);
    void onSuccess(String sdp);
}
