/*
 * Builds once, at class load, an array indexed by Lifecycle.Event ordinal that maps ON_CREATE,
 * ON_STOP, ON_START, ON_PAUSE, ON_RESUME, ON_DESTROY and ON_ANY to 1 through 7 in that order, for
 * switches over those events.
 */
package com.torlevik.meetingcall.videocall;

import androidx.lifecycle.Lifecycle;

/**
 * Switch lookup table from LifecycleEvent ordinals to case labels.
 */
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$com$videoconference$meetingcall$videocall$LifecycleEvent;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        // Each store is guarded on its own, so a missing constant's NoSuchFieldError only leaves
        // that slot at 0.
        try {
            map[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$videoconference$meetingcall$videocall$LifecycleEvent = map;
    }
}
