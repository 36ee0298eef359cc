/*
 * Abstract horizontal scroll view that also receives adapter item-selection callbacks, leaving
 * both listener methods to subclasses.
 */
package com.torlevik.meetingcall.videocall;

import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class HorizontalSelectorScrollView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {

    protected HorizontalSelectorScrollView() {
        super(null);
    }
}
