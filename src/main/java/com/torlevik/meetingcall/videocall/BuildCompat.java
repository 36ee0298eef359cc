package com.torlevik.meetingcall.videocall;

/**
 * Reading initMarker makes sure this class is initialized; it carries no value.
 */
public final class BuildCompat {
    public static int initMarker;

    private BuildCompat() {
    }
}
