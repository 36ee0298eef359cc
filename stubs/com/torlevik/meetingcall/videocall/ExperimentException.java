// Stand-in for Firebase (FirebaseApp and Remote Config, under the names the app code gives them): no Google
// server here; remote settings come from the small config server of ConfigServer.java, at FetchConfig.serverUrl.
package com.torlevik.meetingcall.videocall;

/** An experiment update failed. */
public class ExperimentException extends Exception {
    public ExperimentException(String message) {
        super(message);
    }
}
