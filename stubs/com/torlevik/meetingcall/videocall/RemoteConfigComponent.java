// Stand-in for Firebase (FirebaseApp and Remote Config, under the names the app code gives them): no Google
// server here; remote settings come from the small config server of ConfigServer.java, at FetchConfig.serverUrl.
package com.torlevik.meetingcall.videocall;

/** Makes and keeps the default Remote Config instance of an app. */
public class RemoteConfigComponent {
    private final ComponentRegistry app;
    private RemoteConfigFetcher fetcher;

    RemoteConfigComponent(ComponentRegistry app) {
        this.app = app;
    }

    public synchronized RemoteConfigFetcher getFetcher() {
        if (fetcher == null) {
            fetcher = new RemoteConfigFetcher(app, "firebase");
        }
        return fetcher;
    }
}
