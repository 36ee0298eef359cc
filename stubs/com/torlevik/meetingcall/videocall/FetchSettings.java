// Stand-in for Firebase (FirebaseApp and Remote Config, under the names the app code gives them): no Google
// server here; remote settings come from the small config server of ConfigServer.java, at FetchConfig.serverUrl.
package com.torlevik.meetingcall.videocall;

/** Fetch timeout and the minimum interval between two fetches, in seconds. */
public class FetchSettings {
    public long fetchTimeoutInSeconds = FetchConfig.DEFAULT_FETCH_TIMEOUT;
    public long minimumFetchIntervalInSeconds = FetchConfig.DEFAULT_MINIMUM_FETCH_INTERVAL;
}
