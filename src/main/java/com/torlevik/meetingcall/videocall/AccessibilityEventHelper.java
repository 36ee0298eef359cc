/*
 * Static pass-throughs that read and write the content-change-type bitmask of an
 * AccessibilityEvent by calling the event's own getter and setter.
 */
package com.torlevik.meetingcall.videocall;

import android.view.accessibility.AccessibilityEvent;

public abstract class AccessibilityEventHelper {
    public static int getContentChangeTypes(AccessibilityEvent accessibilityEvent) {
        return accessibilityEvent.getContentChangeTypes();
    }

    public static void setContentChangeTypes(AccessibilityEvent accessibilityEvent, int changeTypes) {
        accessibilityEvent.setContentChangeTypes(changeTypes);
    }
}
