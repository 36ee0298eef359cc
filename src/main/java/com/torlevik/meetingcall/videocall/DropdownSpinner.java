package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

/**
 * A spinner whose dropdown is a DropdownPopup: it keeps the popup's background padding and the
 * requested dropdown width, and measures its items for a wrap-content dropdown.
 */
public class DropdownSpinner extends Spinner {
    /**
     * At most this many items around the selection are measured.
     */
    public static final int MAX_ITEMS_MEASURED = 15;

    public final Rect popupPadding = new Rect();
    public int dropDownWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public DropdownSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Width of the widest of the items around the selection, plus the background's padding.
     */
    public final int measureContentWidth(SpinnerAdapter adapter, Drawable background) {
        if (adapter == null) {
            return 0;
        }
        int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED);
        int start = Math.max(0, getSelectedItemPosition());
        int end = Math.min(adapter.getCount(), start + MAX_ITEMS_MEASURED);
        start = Math.max(0, start - (MAX_ITEMS_MEASURED - (end - start)));
        int width = 0;
        int itemType = 0;
        View itemView = null;
        for (int i = start; i < end; i++) {
            int positionType = adapter.getItemViewType(i);
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }
            itemView = adapter.getView(i, itemView, this);
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            itemView.measure(widthSpec, heightSpec);
            width = Math.max(width, itemView.getMeasuredWidth());
        }
        if (background != null) {
            background.getPadding(this.popupPadding);
            width += this.popupPadding.left + this.popupPadding.right;
        }
        return width;
    }
}
