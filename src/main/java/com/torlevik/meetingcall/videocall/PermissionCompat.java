/*
 * Static forwards to androidx ContextCompat: one returns the granted or denied result of a
 * permission check, the other resolves a colour resource for the context.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission and colour checks of a context (over androidx ContextCompat).
 */
public final class PermissionCompat {
    /**
     * Private so no instance can be made from outside.
     */
    private PermissionCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
