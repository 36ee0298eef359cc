/*
 * An OwnedWrapper that also records an index and keeps the owner passed to the super constructor
 * as parent.
 */
package com.torlevik.meetingcall.videocall;

public final class IndexedWrapper extends OwnedWrapper {
    public final int index;
    public final WrapperOwner parent;

    public IndexedWrapper(WrapperOwner owner, int index) {
        super(owner);
        this.index = index;
        this.parent = owner;
    }
}
