package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.widget.ListView;

/**
 * The list inside a Popup. While the selection is hidden, no item is drawn as selected.
 */
public final class PopupListView extends ListView {
    public boolean listSelectionHidden;

    public PopupListView(Context context) {
        super(context);
    }

    public final void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }

    /**
     * A hidden selection makes the list act as in touch mode, where no item shows as selected.
     */
    @Override
    public final boolean isInTouchMode() {
        return this.listSelectionHidden || super.isInTouchMode();
    }
}
