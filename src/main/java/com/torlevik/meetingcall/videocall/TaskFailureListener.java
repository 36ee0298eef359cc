/*
 * Failure listener for Huawei HMF tasks that takes no action when a task fails.
 */
package com.torlevik.meetingcall.videocall;

import com.huawei.hmf.tasks.OnFailureListener;

public final class TaskFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exception) {
    }
}
