package com.torlevik.meetingcall.videocall;

/**
 * A part that keeps a reference to its owner.
 */
public class OwnedWrapper {
    public final WrapperOwner owner;

    public OwnedWrapper(WrapperOwner owner) {
        this.owner = owner;
    }
}
