package com.torlevik.meetingcall.videocall;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Small static helpers shared by many classes. Each helper group adds only the members its
 * callers use.
 */
public final class AnalyticsLogger {

    private AnalyticsLogger() {
    }

    /**
     * Logs a named event with no parameters. A null analytics instance (before the application
     * has started) drops the event.
     */
    public static void log(FirebaseAnalytics analytics, String event) {
        if (analytics != null) {
            analytics.logEvent(event, new Bundle());
        }
    }

    /**
     * Screen lifecycle events; the same operation as log.
     */
    public static void logEvent(FirebaseAnalytics analytics, String event) {
        log(analytics, event);
    }

    /**
     * Takes a value only to check that it is not null.
     */
    public static void consume(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Position of a style attribute type code (1 integer, 2 float, 3 color, 4 color drawable,
     * 5 string, 6 boolean, 7 dimension, 8 reference) in that order, so 1 gives 0.
     */
    public static int typeIndex(int type) {
        return type - 1;
    }

    /**
     * Appends both strings to sb and returns the whole text.
     */
    public static String appendAll(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * The position of an enum value kept as an int counted from 1 (0 stands for none), so 1
     * gives 0.
     */
    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    /**
     * The same as ordinal, for blend modes.
     */
    public static int ordinalOf(int value) {
        return ordinal(value);
    }

    /**
     * Hash code of an enum value kept as an int.
     */
    public static int hashInt(int value) {
        return value;
    }

    /**
     * The message made of prefix, value and suffix.
     */
    public static String buildMessage(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * base plus fraction of the way from b to a: blend(a, b, f, b) lies between b (f = 0) and a
     * (f = 1).
     */
    public static float blend(float a, float b, float fraction, float base) {
        return base + fraction * (a - b);
    }

    /**
     * first followed by second.
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * A builder holding prefix, name and separator, to which the caller appends the rest.
     */
    public static StringBuilder startMessage(String prefix, String name, String separator) {
        return new StringBuilder(prefix).append(name).append(separator);
    }

    /**
     * Whether a content type (0 none, 1 text, 2 detail, 3 motion) is the given one.
     */
    public static boolean hasFlag(int contentType, int type) {
        return contentType == type;
    }

    /**
     * A camera source for the camera with that device id.
     */
    public static org.webrtc.CameraVideoCapturer createVideoSource(String deviceId) {
        return new org.webrtc.CameraCapturer(deviceId, null);
    }

    /**
     * Whether a and b are equal; two nulls are equal.
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
