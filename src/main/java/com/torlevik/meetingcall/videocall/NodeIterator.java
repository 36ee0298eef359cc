/*
 * Iterates over linked OwnerNode objects from next until start is reached. The link it follows
 * (next or previous) depends on the direction field, which is read by casting this to
 * DirectedNodeIterator, so any other subclass throws ClassCastException. supportRemove adjusts the
 * cursor when a node leaves the chain, so iteration never lands on a removed node.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Iterator;

public abstract class NodeIterator extends SupportRemove implements Iterator {
    public OwnerNode next;
    public OwnerNode start;

    @Override
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override
    public final Object next() {
        OwnerNode current = this.next;
        OwnerNode following;
        // When the current node is start, or start is null, this is the last node returned.
        if (current != this.start && this.start != null) {
            if (((DirectedNodeIterator) this).direction == 0) {
                following = current.next;
            } else {
                following = current.previous;
            }
        } else {
            following = null;
        }
        this.next = following;
        return current;
    }

    @Override
    public final void supportRemove(OwnerNode node) {
        // Removing the only remaining node clears both fields, which ends iteration.
        if (this.start == node && node == this.next) {
            this.next = null;
            this.start = null;
        }
        OwnerNode startNode = this.start;
        if (startNode == node) {
            // start moves one step against the iteration direction.
            if (((DirectedNodeIterator) this).direction == 0) {
                this.start = startNode.previous;
            } else {
                this.start = startNode.next;
            }
        }
        OwnerNode nextNode = this.next;
        if (nextNode == node) {
            OwnerNode replacement = null;
            // next skips past the removed node, checked against the start value already updated
            // above.
            if (nextNode != this.start && this.start != null) {
                if (((DirectedNodeIterator) this).direction == 0) {
                    replacement = nextNode.next;
                } else {
                    replacement = nextNode.previous;
                }
            }
            this.next = replacement;
        }
    }
}
