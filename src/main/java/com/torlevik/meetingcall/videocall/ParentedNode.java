/*
 * A ParentNode that stores its source and target OwnerNode together with a fixed integer index.
 */
package com.torlevik.meetingcall.videocall;

public final class ParentedNode extends ParentNode {
    public final int index;

    public ParentedNode(OwnerNode source, OwnerNode target, int index) {
        this.index = index;
        this.target = target;
        this.source = source;
    }
}
