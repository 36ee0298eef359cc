/*
 * Builds a new network popup for one participant on each tap. It keeps the popup in
 * fragment.popupWindow, so the fragment holds the one shown last.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;
import android.widget.ImageView;

/** Kind 1: a grid tile's network icon; opens the participant's network popup beside it. */
public final class OptionsClickListener implements View.OnClickListener {
    public final VideoGridFragment fragment;
    public final Participant participant;
    public final ImageView icon;
    public final int kind;

    public OptionsClickListener(VideoGridFragment fragment, Participant participant, ImageView icon, int kind) {
        this.fragment = fragment;
        this.participant = participant;
        this.icon = icon;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.popupWindow = UiUtils.buildPopup(view, participant, icon, fragment.getActivity(), false);
        // The popup hangs from the icon, shifted 350 px left and 85 px up from the normal
        // drop-down spot.
        fragment.popupWindow.showAsDropDown(icon, -350, -85);
    }
}
