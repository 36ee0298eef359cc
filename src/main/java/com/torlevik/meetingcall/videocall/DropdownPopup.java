/*
 * A spinner's drop-down list popup that sizes and positions itself against its DropdownSpinner
 * before each opening. show computes the width and horizontal offset from the spinner's padding,
 * its dropDownWidth setting and the popup background's padding, then opens the list with the
 * spinner's current item selected and checked. The padding of the background is written into the
 * spinner's popupPadding, so both objects share that Rect. A global layout listener is added to
 * the spinner's view tree only on the first opening, and is handed to the dismiss listener.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.ViewUtils;

public final class DropdownPopup extends Popup implements ListPopup {

    /**
     * Anchor view and source of padding, width, selection and measuring for this popup.
     */
    public final DropdownSpinner spinner;

    /**
     * Kept here as well as in the superclass because computeWidthAndOffset casts it to
     * SpinnerAdapter to measure item widths, so any adapter set on this popup must implement
     * SpinnerAdapter.
     */
    public ListAdapter adapter;

    public CharSequence promptText;

    /**
     * Extra shift added to the computed horizontal offset on the next computeWidthAndOffset call.
     */
    public int horizontalOffset;

    public final Rect tempRect = new Rect();

    /**
     * Anchors the popup to the spinner, makes it modal and focusable, and routes item clicks
     * through a SpinnerItemClickListener that holds both this popup and the spinner.
     */
    public DropdownPopup(DropdownSpinner spinner, Context context, AttributeSet set) {
        super(context, set, R.attr.spinnerStyle, 0);
        this.spinner = spinner;
        this.dropDownAnchorView = spinner;
        this.modal = true;
        this.popup.setFocusable(true);
        this.itemClickListener = new SpinnerItemClickListener(this, spinner, 1);
    }

    @Override
    public final void setHorizontalOffset(int offset) {
        this.horizontalOffset = offset;
    }

    @Override
    public final CharSequence getPromptText() {
        return this.promptText;
    }

    @Override
    public final void setPromptText(CharSequence sequence) {
        this.promptText = sequence;
    }

    @Override
    public final void show(int textDirection, int textAlignment) {
        PopupWindow window = this.popup;
        // Read before show() so the code below can tell a first opening from a refresh of a popup
        // that is already open.
        boolean isShowing = window.isShowing();
        computeWidthAndOffset();
        // Keeps the soft keyboard from covering the list.
        this.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        show();
        AbsListView listView = dropDownList;
        // Single choice, so the spinner's current item appears checked.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setTextDirection(textDirection);
        listView.setTextAlignment(textAlignment);
        // The list shows the spinner's current position as selected, and as checked when the list
        // allows choices; this is skipped if the window did not open or the list is null.
        int selectedItemPosition = this.spinner.getSelectedItemPosition();
        PopupListView list = dropDownList;
        if (window.isShowing() && list != null) {
            list.setListSelectionHidden(false);
            list.setSelection(selectedItemPosition);
            if (list.getChoiceMode() != 0) {
                list.setItemChecked(selectedItemPosition, true);
            }
        }
        // On a refresh, the layout listener from the first opening is still registered, so a
        // second one is not added.
        if (isShowing) {
            return;
        }
        ViewTreeObserver viewTreeObserver = this.spinner.getViewTreeObserver();
        if (viewTreeObserver != null) {
            PopupLayoutListener layoutListener = new PopupLayoutListener(this, 1);
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
            this.popup.setOnDismissListener(new PopupDismissListener(this, layoutListener));
        }
    }

    @Override
    public final void setAdapter(ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        this.adapter = listAdapter;
    }

    /**
     * Must run before show(), because show() uses the content width and horizontal offset that
     * this method sets.
     */
    public final void computeWidthAndOffset() {
        int right;
        PopupWindow window = this.popup;
        Drawable background = window.getBackground();
        DropdownSpinner spinner = this.spinner;
        if (background != null) {
            background.getPadding(spinner.popupPadding);
            boolean isRtl = ViewUtils.isLayoutRtl(spinner);
            Rect rect = spinner.popupPadding;
            // right is the background padding on the leading edge: positive right padding in RTL,
            // negative left padding in LTR. This lets the list's visible content line up with the
            // spinner despite the drawable's inset.
            right = isRtl ? rect.right : -rect.left;
        } else {
            Rect rect2 = spinner.popupPadding;
            // Without a background, the shared padding is cleared so the screen-width cap below
            // does not subtract stale values.
            rect2.right = 0;
            right = 0;
            rect2.left = 0;
        }
        int paddingLeft = spinner.getPaddingLeft();
        int paddingRight = spinner.getPaddingRight();
        int width = spinner.getWidth();
        int dropDownWidth = spinner.dropDownWidth;
        // WRAP_CONTENT: measure the items, cap at screen width minus background padding, and
        // never go below the spinner's inner width. For example, a 480 screen with 8 padding each
        // side caps 500 at 464, and max(464, 300-16-16) gives 464.
        if (dropDownWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int contentWidth = spinner.measureContentWidth((SpinnerAdapter) this.adapter, window.getBackground());
            int widthPixels = spinner.getContext().getResources().getDisplayMetrics().widthPixels;
            Rect rect4 = spinner.popupPadding;
            if (contentWidth > widthPixels - rect4.left - rect4.right) {
                contentWidth = widthPixels - rect4.left - rect4.right;
            }
            setContentWidth(Math.max(contentWidth, width - paddingLeft - paddingRight));
        } else if (dropDownWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            // MATCH_PARENT uses the spinner's inner width, e.g. 300 wide with 16 padding each side
            // gives 268.
            setContentWidth((width - paddingLeft) - paddingRight);
        } else {
            // Any other value is taken as a fixed width in pixels.
            setContentWidth(dropDownWidth);
        }
        // LTR example: paddingLeft 16, horizontalOffset 0, background left padding 8 gives 16+0-8
        // = 8. RTL example: width 300, paddingRight 16, popup dropDownWidth 264, horizontalOffset
        // 0, right padding 8 gives 300-16-264-0+8 = 28.
        this.dropDownHorizontalOffset = ViewUtils.isLayoutRtl(spinner)
                ? (width - paddingRight - this.dropDownWidth - this.horizontalOffset) + right
                : paddingLeft + this.horizontalOffset + right;
    }
}
