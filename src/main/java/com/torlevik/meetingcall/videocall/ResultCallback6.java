package com.torlevik.meetingcall.videocall;

/**
 * Subclasses receive each OwnerNode through process and decide how to handle it.
 */
public abstract class ResultCallback6 {

    public abstract void process(OwnerNode newResult);

}
