/*
 * Shows a ListAdapter in a PopupWindow dropped below an anchor view. The adapter, click listener,
 * size, offsets and modal flag are kept in fields and applied when show runs. show builds the list
 * view on first use; dismiss drops it, so the next show builds a new one. setContentWidth sets the
 * width and adds the background's padding.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * A list shown in a popup window below its anchor view. A modal popup takes all touches while
 * shown; otherwise a touch outside closes it.
 */
public class Popup {
    public final Context context;
    public final PopupWindow popup;
    public ListAdapter listAdapter;
    public PopupListView dropDownList;
    public View dropDownAnchorView;
    public AdapterView.OnItemClickListener itemClickListener;
    public boolean modal;
    public int dropDownWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int dropDownHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int dropDownHorizontalOffset;
    public int dropDownVerticalOffset;
    public final Rect backgroundPadding = new Rect();

    public Popup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        this.popup = new PopupWindow(context, attrs, defStyleAttr, defStyleRes);
        // Lets the popup interact with the input method whether or not it is focusable.
        this.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    public void setAdapter(ListAdapter listAdapter) {
        this.listAdapter = listAdapter;
        // With no list yet, the adapter is only stored and is set on the list that show creates.
        if (this.dropDownList != null) {
            this.dropDownList.setAdapter(listAdapter);
        }
    }

    /**
     * Sets the width of the list itself; the popup adds the padding of its background.
     */
    public final void setContentWidth(int width) {
        Drawable background = this.popup.getBackground();
        if (background != null) {
            background.getPadding(this.backgroundPadding);
            // Example: 8 px of background padding on each side and a width of 200 give
            // dropDownWidth 216, leaving 200 for the list itself.
            this.dropDownWidth = this.backgroundPadding.left + this.backgroundPadding.right + width;
        } else {
            this.dropDownWidth = width;
        }
    }

    /**
     * Shows the list below the anchor, or moves and resizes it when it is already showing.
     */
    public void show() {
        // The list view, its adapter and its click listener are set only here, so a listener
        // changed while the list exists takes effect after a dismiss and a new show.
        if (this.dropDownList == null) {
            PopupListView list = new PopupListView(this.context);
            list.setAdapter(this.listAdapter);
            list.setOnItemClickListener(this.itemClickListener);
            list.setFocusable(true);
            list.setFocusableInTouchMode(true);
            this.dropDownList = list;
            this.popup.setContentView(list);
        }
        this.popup.setWidth(this.dropDownWidth);
        this.popup.setHeight(this.dropDownHeight);
        // An open popup is only moved and resized to the current anchor, offsets and size; the
        // modal flag is not reapplied on this path.
        if (this.popup.isShowing()) {
            this.popup.update(this.dropDownAnchorView, this.dropDownHorizontalOffset, this.dropDownVerticalOffset,
                    this.dropDownWidth, this.dropDownHeight);
        } else {
            // Chosen before each opening, so a change to modal takes effect the next time the
            // popup opens.
            this.popup.setOutsideTouchable(!this.modal);
            this.popup.showAsDropDown(this.dropDownAnchorView, this.dropDownHorizontalOffset, this.dropDownVerticalOffset);
            // Position -1 leaves no row selected when the list first appears.
            this.dropDownList.setSelection(-1);
        }
    }

    public void dismiss() {
        this.popup.dismiss();
        // Clearing the content view and the list makes the next show build a fresh list view with
        // the adapter and listener current then.
        this.popup.setContentView(null);
        this.dropDownList = null;
    }

    public boolean isShowing() {
        return this.popup.isShowing();
    }

    public Drawable getBackground() {
        return this.popup.getBackground();
    }

    public void setBackgroundDrawable(Drawable drawable) {
        this.popup.setBackgroundDrawable(drawable);
    }

    public int getVerticalOffset() {
        return this.dropDownVerticalOffset;
    }

    public void setVerticalOffset(int offset) {
        this.dropDownVerticalOffset = offset;
    }

    public int getDropDownHorizontalOffset() {
        return this.dropDownHorizontalOffset;
    }

    public void setDropDownHorizontalOffset(int offset) {
        this.dropDownHorizontalOffset = offset;
    }
}
