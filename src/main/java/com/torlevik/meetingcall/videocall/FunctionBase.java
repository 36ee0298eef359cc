package com.torlevik.meetingcall.videocall;

/** Base of a function object (a lambda): it knows how many arguments it takes. */
public abstract class FunctionBase {
    private final int arity;

    public FunctionBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
