/*
 * Handles the result of a request for review info. A failed request or a finishing activity stops
 * here; otherwise the info is kept in MainAct.reviewInfo and MainAct.reviewManager launches the
 * review flow over this activity.
 */
package com.torlevik.meetingcall.videocall;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.torlevik.meetingcall.videocall.Activity.MainAct;

/**
 * The in-app review request came back: on success the review flow is launched over the activity.
 */
public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final Activity activity;
    public final int kind;

    public ReviewCompleteListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // Checking isSuccessful first keeps getResult from throwing on a failed task, and the
        // activity check avoids starting the flow over an activity that is closing.
        if (!task.isSuccessful() || activity.isFinishing()) {
            return;
        }
        MainAct.reviewInfo = task.getResult();
        MainAct.reviewManager.launchReviewFlow(activity, MainAct.reviewInfo);
    }
}
