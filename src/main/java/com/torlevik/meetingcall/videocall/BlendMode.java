package com.torlevik.meetingcall.videocall;

/**
 * Blend modes a layer can draw with.
 */
public enum BlendMode {
    SCREEN,
    OVERLAY,
    DARKEN,
    LIGHTEN,
    PLUS
}
