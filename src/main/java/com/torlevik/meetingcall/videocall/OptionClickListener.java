/*
 * One listener per option card. A tap restyles both cards together so only the chosen one looks
 * selected. It then records the choice twice: as a label in the shared selections array and as 0
 * or 1 in activity.selectedOption.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;

import com.torlevik.meetingcall.videocall.Activity.CreateMeet_Act;

/**
 * The create screen's meeting kind: index 0 one-to-one, any other group. Highlights the picked
 * option and writes its label into selections[0].
 */
public final class OptionClickListener implements View.OnClickListener {
    public final CreateMeet_Act activity;
    public final String[] selections;
    public final String[] values;
    public final int index;

    public OptionClickListener(CreateMeet_Act activity, String[] selections, String[] values, int index) {
        this.activity = activity;
        this.selections = selections;
        this.values = values;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Any index other than 0 counts as group. For example, index 2 picks values[1] and sets
        // selectedOption to 1. values therefore needs at least two entries.
        boolean one = index == 0;
        // Every view of both cards is set on each tap, so tapping the already chosen card changes
        // nothing visible.
        activity.oneLayout.setBackgroundResource(one ? R.drawable.select_meeting : R.drawable.unselect_meet);
        activity.groupLayout.setBackgroundResource(one ? R.drawable.unselect_meet : R.drawable.select_meeting);
        activity.manIcon.setImageResource(one ? R.drawable.ic_one_to_one_select : R.drawable.ic_one_to_one_unselect);
        activity.groupIcon.setImageResource(one ? R.drawable.ic_group_unselect : R.drawable.ic_group_select);
        activity.oneText.setTextColor(activity.getResources().getColor(one ? R.color.meet : R.color.black));
        activity.groupText.setTextColor(activity.getResources().getColor(one ? R.color.black : R.color.meet));
        // selections is the caller's array, so writing slot 0 hands the label back to whoever
        // created this listener.
        selections[0] = values[one ? 0 : 1];
        activity.selectedOption = one ? 0 : 1;
    }
}
