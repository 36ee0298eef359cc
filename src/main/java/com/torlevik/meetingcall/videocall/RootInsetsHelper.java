package com.torlevik.meetingcall.videocall;

import android.view.View;
import android.view.WindowInsets;

public abstract class RootInsetsHelper {
    /**
     * Insets of the window the view is attached to, or null when it is not attached.
     */
    public static WindowInsetsCompat getRootWindowInsets(View view) {
        WindowInsets rootInsets = view.getRootWindowInsets();
        if (rootInsets == null) {
            return null;
        }
        WindowInsetsCompat insets = new WindowInsetsCompat(rootInsets);
        insets.mImpl.setRootWindowInsets(insets);
        insets.mImpl.copyRootViewBounds(view.getRootView());
        return insets;
    }
}
