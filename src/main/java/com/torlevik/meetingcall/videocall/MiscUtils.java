package com.torlevik.meetingcall.videocall;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Helpers of the animated parts.
 */
public final class MiscUtils {
    /**
     * A point to reuse for short computations.
     */
    public static final PointF tempPoint = new PointF();

    private MiscUtils() {
    }

    /**
     * Adds to accumulator the key path that leads to content when keyPath ends with its name.
     */
    public static void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath,
                                      ContentNode content) {
        if (keyPath.fullyResolvesTo(content.getName(), depth)) {
            KeyPath found = currentPartialKeyPath.addKey(content.getName());
            accumulator.add(found.resolve((KeyPathElement) content));
        }
    }
}
