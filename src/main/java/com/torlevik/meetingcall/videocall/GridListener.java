package com.torlevik.meetingcall.videocall;

import java.util.List;

/**
 * A grid page's place in the shared FilterState: update hands it rebuilt pages (or null when the
 * pages stay) and the participant to put forward.
 */
public final class GridListener {
    public final VideoGridFragment fragment;

    public GridListener(VideoGridFragment fragment) {
        this.fragment = fragment;
    }

    public void update(List pages, Participant zoomed) {
        if (pages != null) {
            VideoGridFragment.applyPages(fragment, pages, zoomed);
        }
        fragment.setZoomedParticipant(zoomed);
    }
}
