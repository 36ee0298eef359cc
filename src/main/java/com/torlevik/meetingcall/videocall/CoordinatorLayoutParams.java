/*
 * Layout parameters for a coordinator-style parent, carrying a behavior object, anchor, keyline,
 * gravity, inset and dodge settings next to the usual margins. The XML constructor reads these
 * from the CoordinatorLayout_Layout styleable and parses the behavior class name; setBehavior
 * swaps behaviors and keeps the attach and detach callbacks paired. Fields are public and mutable,
 * so the layout and its behaviors read and write them directly.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;


public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public LayoutBehavior behavior;
    public boolean behaviorSet = false;
    public int keyline = 0;
    public int anchorGravity = 0;
    /**
     * -1 is the default when the attribute is absent, the same value passed to getInteger below.
     */
    public int dodgeSide = -1;
    public int gravity;
    public int insetOffset;
    /**
     * -1 is the value getResourceId returns here when no anchor is given.
     */
    public int anchorId = -1;
    public View anchorView;
    public View dependentView;
    public boolean insetTop;
    public boolean insetRight;
    public boolean insetBottom;
    public boolean insetLeft;

    public int insetEdges = 0;
    public int dodgeMode = 0;
    /**
     * Cleared whenever the behavior changes, so no inset data from an older behavior carries over.
     */
    public Object lastInsetInfo;
    public final Rect insetRect = new Rect();

    public CoordinatorLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The indices below follow the order of the CoordinatorLayout_Layout styleable.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout);
        this.keyline = obtainStyledAttributes.getInteger(0, 0);
        this.anchorId = obtainStyledAttributes.getResourceId(1, -1);
        this.anchorGravity = obtainStyledAttributes.getInteger(2, 0);
        this.dodgeSide = obtainStyledAttributes.getInteger(6, -1);
        this.insetEdges = obtainStyledAttributes.getInt(5, 0);
        this.dodgeMode = obtainStyledAttributes.getInt(4, 0);
        // behaviorSet records that the attribute was present even if parsing yields a null
        // behavior.
        boolean hasValue = obtainStyledAttributes.hasValue(3);
        this.behaviorSet = hasValue;
        if (hasValue) {
            this.behavior = LayoutBehavior.parseBehavior(context, attributeSet, obtainStyledAttributes.getString(3));
        }
        // Recycled before the behavior is attached; the behavior gets these params, not the
        // TypedArray.
        obtainStyledAttributes.recycle();
        LayoutBehavior layoutBehavior = this.behavior;
        if (layoutBehavior != null) {
            layoutBehavior.onAttachedToLayoutParams(this);
        }
    }

    public CoordinatorLayoutParams() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Only the size (and margins, for the overloads below) are copied by the superclass; behavior,
     * anchor and inset fields keep their field defaults.
     */
    public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams layoutParams) {
        super((ViewGroup.MarginLayoutParams) layoutParams);
    }

    /**
     * Index 0 maps to insetLeft and 1 to insetRight; any other value, including top or bottom,
     * returns false.
     */
    public final boolean isInset(int i) {
        if (i == 0) {
            return this.insetLeft;
        }
        if (i != 1) {
            return false;
        }
        return this.insetRight;
    }

    public final void setBehavior(LayoutBehavior behavior) {
        LayoutBehavior layoutBehavior = this.behavior;
        // Setting the same instance again is a no-op, so no spurious detach and attach pair runs.
        if (layoutBehavior != behavior) {
            if (layoutBehavior != null) {
                layoutBehavior.onDetachedFromLayoutParams();
            }
            this.behavior = behavior;
            this.lastInsetInfo = null;
            this.behaviorSet = true;
            if (behavior != null) {
                behavior.onAttachedToLayoutParams(this);
            }
        }
    }
}
