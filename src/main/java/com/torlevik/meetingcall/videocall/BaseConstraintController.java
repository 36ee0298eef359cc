package com.torlevik.meetingcall.videocall;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

/**
 * Decides, from the state its tracker reports, whether a work constraint holds.
 */
public abstract class BaseConstraintController {
    public final ConstraintTracker tracker;

    public BaseConstraintController(ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Whether the work has this controller's constraint at all.
     */
    public abstract boolean isConstraintMet(WorkSpec workSpec);

    /**
     * Whether the tracked state keeps the constraint from being met.
     */
    public abstract boolean isInputValid(Object value);
}
