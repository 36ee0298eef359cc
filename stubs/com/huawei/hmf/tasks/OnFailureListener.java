package com.huawei.hmf.tasks;

/**
 * Stand-in for the Huawei task library's failure listener (Huawei's repository is not served):
 * told when a task fails.
 */
public interface OnFailureListener {
    void onFailure(Exception exception);
}
