package com.torlevik.meetingcall.videocall;

import java.nio.charset.Charset;

/**
 * The character set used for text written as bytes.
 */
public final class EncodingDefaults {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    private EncodingDefaults() {
    }
}
