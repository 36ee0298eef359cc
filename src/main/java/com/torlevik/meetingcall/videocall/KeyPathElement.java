package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;

/**
 * A part that can be found by a KeyPath and take value callbacks for its animated properties.
 */
public interface KeyPathElement {
    void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath);

    void addValueCallback(TrackCallback callback, Object property);
}
