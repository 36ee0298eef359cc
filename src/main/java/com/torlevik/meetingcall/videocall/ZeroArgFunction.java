package com.torlevik.meetingcall.videocall;

/** A function of no arguments. */
public interface ZeroArgFunction {
    Object invoke();
}
