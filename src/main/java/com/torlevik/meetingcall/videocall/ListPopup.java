/*
 * The operations a spinner needs from its drop-down popup: adapter, background, prompt text,
 * vertical and horizontal offsets, and showing or dismissing it.
 */
package com.torlevik.meetingcall.videocall;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopup {
    Drawable getBackground();

    int getVerticalOffset();

    int getDropDownHorizontalOffset();

    CharSequence getPromptText();

    boolean isShowing();

    void setAdapter(ListAdapter listAdapter);

    void setBackgroundDrawable(Drawable drawable);

    void setHorizontalOffset(int offset);

    void setPromptText(CharSequence charSequence);

    void setVerticalOffset(int offset);

    void setDropDownHorizontalOffset(int offset);

    /**
     * Opens the popup and applies the given text direction and alignment to its list.
     */
    void show(int textDirection, int textAlignment);

    void dismiss();
}
