/*
 * A suspendable frame that passes its result on to a completion continuation set at construction.
 * resumeWithValue resumes the completion directly, while completeWithResult first intercepts it
 * and resumes it through UiUtils.resumeCancellable; both convert the value with
 * CoroutineHelpers.toResult.
 */
package com.torlevik.meetingcall.videocall;

public class SuspendResumeContinuation extends SuspendLambdaBase implements CallerFrame {
    public final Continuation2 completion;

    public SuspendResumeContinuation(Continuation2 continuation2, ElementContext contextValue) {
        super(contextValue, true);
        this.completion = continuation2;
    }

    @Override
    public void completeWithResult(Object obj) {
        UiUtils.resumeCancellable(CoroutineHelpers.intercepted(this.completion), CoroutineHelpers.toResult(obj), null);
    }

    @Override // com.torlevik.meetingcall.videocall.SuspendLambdaBase
    public final boolean isSuspendable() {
        return true;
    }

    @Override
    public void resumeWithValue(Object obj) {
        this.completion.resumeWith(CoroutineHelpers.toResult(obj));
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Continuation2 continuation2 = this.completion;
        // The completion is the caller frame only when it is itself a CallerFrame; otherwise the
        // chain ends with null.
        if (continuation2 instanceof CallerFrame) {
            return (CallerFrame) continuation2;
        }
        return null;
    }
}
