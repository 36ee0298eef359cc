package com.torlevik.meetingcall.videocall;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The group call's participant grid: one VideoGridFragment a page, pageSize participants a page
 * (the local participant counted), and pages of two while someone presents (contentState 2; 4
 * otherwise).
 */
public final class LayoutAdapter extends FragmentStateAdapter {
    public CallContext session;
    public int pageSize;
    public int contentState;

    public LayoutAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        VideoGridFragment fragment = new VideoGridFragment();
        fragment.room = session;
        fragment.pageIndex = position;
        return fragment;
    }

    @Override
    public int getItemCount() {
        if (session == null) {
            return 0;
        }
        int perPage = contentState == 2 ? 2 : pageSize;
        int members = session.participants.size() + 1;
        return Math.max(1, (members + perPage - 1) / perPage);
    }
}
