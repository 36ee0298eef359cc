// Stand-in for Firebase (FirebaseApp and Remote Config, under the names the app code gives them): no Google
// server here; remote settings come from the small config server of ConfigServer.java, at FetchConfig.serverUrl.
package com.torlevik.meetingcall.videocall;

/** What a fetch gave: new settings from the server, no change, or the stored ones reused. */
public class FetchResult {
    public static final int BACKEND_UPDATED = 0;
    public static final int BACKEND_HAS_NO_UPDATES = 1;
    public static final int LOCAL_STORAGE_USED = 2;

    public final int status;
    public final ConfigSnapshot fetched;

    public FetchResult(int status, ConfigSnapshot fetched) {
        this.status = status;
        this.fetched = fetched;
    }
}
