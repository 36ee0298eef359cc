package com.torlevik.meetingcall.videocall;

/**
 * An auth token of this app installation, sent with requests to the app's backend services.
 */
public final class InstallationToken {
    public final String token;

    public InstallationToken(String token) {
        this.token = token;
    }
}
