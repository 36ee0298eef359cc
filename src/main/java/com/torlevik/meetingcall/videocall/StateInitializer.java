package com.torlevik.meetingcall.videocall;

public final class StateInitializer extends FunctionBase implements Callback2 {

    /**
     * One shared instance serves every call and has arity 1.
     */
    public static final StateInitializer INSTANCE = new StateInitializer(1);

    @Override
    public Object invoke(Object p0) {
        // A non-InitializerScope argument throws ClassCastException; each call returns a new
        // OrderedStore.
        InitializerScope initializerScope = (InitializerScope) p0;
        g1.OooOOoo(initializerScope, "$this$initializer");
        return new OrderedStore();
    }

    public StateInitializer(int arity) {
        super(arity);
    }
}
