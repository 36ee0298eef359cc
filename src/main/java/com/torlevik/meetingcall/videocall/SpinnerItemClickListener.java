package com.torlevik.meetingcall.videocall;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks the clicked dropdown item in the spinner, reports the click to the spinner's own item
 * click listener if it has one, and closes the dropdown.
 */
public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final DropdownPopup popup;
    public final DropdownSpinner spinner;
    public final int kind;

    public SpinnerItemClickListener(DropdownPopup popup, DropdownSpinner spinner, int kind) {
        this.popup = popup;
        this.spinner = spinner;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.spinner.setSelection(position);
        if (this.spinner.getOnItemClickListener() != null) {
            this.spinner.performItemClick(view, position, this.popup.adapter.getItemId(position));
        }
        this.popup.dismiss();
    }
}
