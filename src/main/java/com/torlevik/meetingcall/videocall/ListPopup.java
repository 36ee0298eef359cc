package com.torlevik.meetingcall.videocall;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

/**
 * Contract between a spinner and its popup; DropdownPopup implements it.
 */
public interface ListPopup {
    Drawable getBackground();

    int getVerticalOffset();

    int getDropDownHorizontalOffset();

    CharSequence getPromptText();

    boolean isShowing();

    void setAdapter(ListAdapter listAdapter);

    void setBackgroundDrawable(Drawable drawable);

    void setHorizontalOffset(int i);

    void setPromptText(CharSequence charSequence);

    void setVerticalOffset(int i);

    void setDropDownHorizontalOffset(int i);

    /**
     * The two ints are the text direction and text alignment that DropdownPopup applies to its
     * list.
     */
    void show(int i, int i2);

    void dismiss();
}
