package com.torlevik.meetingcall.videocall;

/**
 * Checks on the value of a finished computation that holds either a result or a failure.
 */
public final class ResultChecks {
    private ResultChecks() {
    }

    /**
     * Throws the exception of a failed result; any other value passes.
     */
    public static void throwOnFailure(Object result) {
        if (result instanceof ResultFailure) {
            throw sneaky(((ResultFailure) result).exception);
        }
    }

    private static RuntimeException sneaky(Throwable throwable) {
        ResultChecks.<RuntimeException>rethrow(throwable);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void rethrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
