/*
 * Result callback that receives either a status code with an error message or a session id on
 * success.
 */
package com.torlevik.meetingcall.videocall;

public interface StringResultCallback {
    void onError(
            int statusCode,
            String errorMessage
    );

    void onSuccess(
            String sessionId
    );
}
