package com.torlevik.meetingcall.videocall;

/**
 * Holds the client of an exporter.
 */
public final class ClientHolder {
    public ApiClient client;
}
