package com.torlevik.meetingcall.videocall;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A node of a lock-free doubly linked list. next is updated atomically through NEXT_UPDATER and
 * may hold an operation in progress instead of a node.
 */
public class LinkedNode {
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "next");

    public volatile Object next = this;
    public volatile LinkedNode prev = this;

    /**
     * Finishes adding this node before next: next now points back to this node.
     */
    public final void completeAdd(LinkedNode next) {
        next.prev = this;
    }
}
