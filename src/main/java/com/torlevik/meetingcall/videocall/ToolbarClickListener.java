/*
 * Handles the two icons of the join screen. Kind 0 goes back. Any other kind reads the first
 * clipboard item as text and puts it, trimmed, into the meeting code field.
 */
package com.torlevik.meetingcall.videocall;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.torlevik.meetingcall.videocall.Activity.JoinMeet_Act;

/**
 * The join screen's icons: 0 back, 1 paste the clipboard's text into the meeting code field.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final JoinMeet_Act activity;
    public final int kind;

    public ToolbarClickListener(JoinMeet_Act activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only 0 means back; every other kind falls through to the paste path.
        if (kind == 0) {
            activity.onBackPressed();
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty or missing clipboard leaves the field unchanged rather than clearing it.
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // coerceToText turns a URI or intent item into text too, not only plain text.
            CharSequence text = clip.getItemAt(0).coerceToText(activity);
            if (text != null) {
                // Trimming drops the surrounding spaces or newlines that copied codes often carry.
                activity.meetIdEdit.setText(text.toString().trim());
            }
        }
    }
}
