/*
 * Static wrappers that pass straight to Kotlin's Intrinsics null checks. Each throws on null, with
 * the given expression or parameter name in the message.
 */
package com.torlevik.meetingcall.videocall;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks of parameters and values; each throws when the value is null.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * Makes the same call as checkParameter; the two names are interchangeable.
     */
    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
