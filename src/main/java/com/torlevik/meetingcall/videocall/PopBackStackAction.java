package com.torlevik.meetingcall.videocall;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentAccess;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class PopBackStackAction implements BackStackAction {

    public final FragmentManager fragmentManager;
    public final int backStackId;
    public final int flags;

    /**
     * Flags are always 1 for this action; only the target id varies.
     */
    public PopBackStackAction(FragmentManager manager, int backStackId) {
        this.fragmentManager = manager;
        this.backStackId = backStackId;
        this.flags = 1;
    }

    @Override
    public boolean apply(ArrayList records, ArrayList isRecordPop) {
        Fragment currentFragment = fragmentManager.getPrimaryNavigationFragment();
        // A negative id targets no particular entry. If a current fragment exists and its child
        // manager's popBackStackImmediate returns true, nothing is popped and false is returned.
        if (currentFragment != null
                && backStackId < 0
                && currentFragment.getChildFragmentManager().popBackStackImmediate()) {
            return false;
        }
        return FragmentAccess.popBackStackState(fragmentManager, records, isRecordPop, null, backStackId, flags);
    }
}
