package com.torlevik.meetingcall.videocall;

/**
 * Helpers for continuations.
 */
public final class CoroutineHelpers {
    private CoroutineHelpers() {
    }

    /**
     * The continuation that resumes through its dispatcher; a continuation without one resumes
     * itself.
     */
    public static Continuation2 intercepted(Continuation2 continuation) {
        return continuation;
    }

    /**
     * The result that a final state resumes a continuation with: the state itself, which is a
     * ResultFailure for a failed computation.
     */
    public static Object toResult(Object state) {
        return state;
    }
}
