package com.torlevik.meetingcall.videocall;

/**
 * A link between two list nodes: from source to target.
 */
public abstract class ParentNode {
    public OwnerNode source;
    public OwnerNode target;
}
