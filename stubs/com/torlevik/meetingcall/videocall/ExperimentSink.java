// Stand-in for Firebase (FirebaseApp and Remote Config, under the names the app code gives them): no Google
// server here; remote settings come from the small config server of ConfigServer.java, at FetchConfig.serverUrl.
package com.torlevik.meetingcall.videocall;

/** Receives the experiments of newly active settings (A/B testing; none here). */
public interface ExperimentSink {
    void update(Object experiments) throws ExperimentException;
}
