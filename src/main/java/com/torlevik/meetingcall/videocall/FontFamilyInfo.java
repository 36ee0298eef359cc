package com.torlevik.meetingcall.videocall;

/**
 * A font family declared in a font resource: one entry per font file.
 */
public final class FontFamilyInfo {
    public final LayoutConfig[] configs;

    public FontFamilyInfo(LayoutConfig[] configs) {
        this.configs = configs;
    }
}
