/*
 * Wraps a regex compiled once at construction, so an invalid pattern string fails right there;
 * toString returns the source.
 */
package com.torlevik.meetingcall.videocall;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class SerializablePattern implements Serializable {
    public final Pattern pattern;

    public SerializablePattern(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    @Override
    public final String toString() {
        return this.pattern.toString();
    }
}
