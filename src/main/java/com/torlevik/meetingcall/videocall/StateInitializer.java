/*
 * Provides a Kotlin function object that takes an InitializerScope receiver, checks it is non-null
 * and returns a fresh OrderedStore on every call. The shared INSTANCE is built with arity 1,
 * matching Function1.
 */
package com.torlevik.meetingcall.videocall;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateInitializer extends Lambda implements Function1 {

    public static final StateInitializer INSTANCE = new StateInitializer(1);

    @Override
    public Object invoke(Object p0) {
        // A non-InitializerScope argument fails this cast, while null passes it and is then
        // rejected by the Kotlin null check.
        InitializerScope initializerScope = (InitializerScope) p0;
        Intrinsics.checkNotNullParameter(initializerScope, "$this$initializer");
        return new OrderedStore();
    }

    public StateInitializer(int arity) {
        super(arity);
    }
}
