/*
 * Callback that takes a view and its insets and returns the insets to use.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat);
}
