package com.torlevik.meetingcall.videocall;

/**
 * Log content given as one string.
 */
public final class SimpleContentHolder extends ContentHolder {
    public final String content;

    public SimpleContentHolder(String content) {
        this.content = content;
    }
}
