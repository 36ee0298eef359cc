/*
 * Handles taps on the one-to-one and group options of JoinMeet_Act. It highlights the tapped
 * option and dims the other by swapping backgrounds, icons and label colours, then records the
 * choice. Index 0 picks one-to-one and any other index picks group.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;

import com.torlevik.meetingcall.videocall.Activity.JoinMeet_Act;

public final class TabClickListener implements View.OnClickListener {
    public final JoinMeet_Act activity;
    /**
     * An array of at least one element shared with the caller, so writing slot 0 hands the choice
     * back.
     */
    public final String[] selections;
    /**
     * Must hold at least two entries: index 0 for one-to-one and index 1 for group.
     */
    public final String[] values;
    public final int tabIndex;

    public TabClickListener(JoinMeet_Act activity, String[] selections, String[] values, int tabIndex) {
        this.activity = activity;
        this.selections = selections;
        this.values = values;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View view) {
        switch (tabIndex) {
            case 0:
                activity.oneOptionLayout.setBackgroundResource(R.drawable.select_meeting);
                activity.groupOptionLayout.setBackgroundResource(R.drawable.unselect_meet);
                activity.manIcon.setImageResource(R.drawable.ic_one_to_one_select);
                activity.groupIcon.setImageResource(R.drawable.ic_group_unselect);
                activity.oneLabel.setTextColor(activity.getResources().getColor(R.color.meet));
                activity.groupLabel.setTextColor(activity.getResources().getColor(R.color.black));
                // E.g. with values {A, B} this tap leaves selections[0] as A, and the other branch
                // leaves it as B.
                selections[0] = values[0];
                break;
            default:
                activity.oneOptionLayout.setBackgroundResource(R.drawable.unselect_meet);
                activity.groupOptionLayout.setBackgroundResource(R.drawable.select_meeting);
                activity.manIcon.setImageResource(R.drawable.ic_one_to_one_unselect);
                activity.groupIcon.setImageResource(R.drawable.ic_group_select);
                activity.oneLabel.setTextColor(activity.getResources().getColor(R.color.black));
                activity.groupLabel.setTextColor(activity.getResources().getColor(R.color.meet));
                selections[0] = values[1];
                break;
        }
    }
}
