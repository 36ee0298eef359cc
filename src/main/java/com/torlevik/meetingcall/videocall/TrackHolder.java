package com.torlevik.meetingcall.videocall;

/**
 * A value read through getValue(), as the media library's lazy properties are:
 * a track, a kind, app data or capabilities.
 */
public final class TrackHolder {
    private volatile Object value;

    public TrackHolder(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void set(Object value) {
        this.value = value;
    }
}
