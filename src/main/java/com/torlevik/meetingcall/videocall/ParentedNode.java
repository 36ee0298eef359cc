package com.torlevik.meetingcall.videocall;

public final class ParentedNode extends ParentNode {
    public final int index;

    /**
     * The first owner becomes the source and the second becomes the target.
     */
    public ParentedNode(OwnerNode ownerNode, OwnerNode ownerNode2, int i) {
        this.index = i;
        this.target = ownerNode2;
        this.source = ownerNode;
    }
}
