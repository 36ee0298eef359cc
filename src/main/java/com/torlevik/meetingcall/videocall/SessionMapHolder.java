package com.torlevik.meetingcall.videocall;

import java.util.concurrent.ConcurrentHashMap;

/** The remote peers of the meeting by id, as the server described them. */
public final class SessionMapHolder {
    public final ConcurrentHashMap map = new ConcurrentHashMap();
}
