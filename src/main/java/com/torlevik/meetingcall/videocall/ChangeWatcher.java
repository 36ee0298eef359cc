/*
 * Keeps an image view enabled and selected only while the call activity's edit text holds
 * non-blank text. Only onTextChanged does work; the other two callbacks are empty.
 */
package com.torlevik.meetingcall.videocall;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.torlevik.meetingcall.videocall.Activity.OneCallAct;

public final class ChangeWatcher implements TextWatcher {
    public final OneCallAct activity;
    public final ImageView view;

    public ChangeWatcher(OneCallAct oneCallAct, ImageView imageView) {
        this.activity = oneCallAct;
        this.view = imageView;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ImageView imageView;
        // The activity's editText is read rather than the charSequence argument. Whitespace-only
        // input such as "  " trims to empty, so it disables and deselects the view just as empty
        // text does.
        if (this.activity.editText.getText().toString().trim().isEmpty()) {
            imageView = this.view;
            imageView.setEnabled(false);
            imageView.setSelected(false);
        } else {
            imageView = this.view;
            imageView.setEnabled(true);
            imageView.setSelected(true);
        }
    }
}
