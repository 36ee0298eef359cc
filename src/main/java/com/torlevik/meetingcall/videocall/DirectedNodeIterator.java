package com.torlevik.meetingcall.videocall;

/**
 * NodeIterator with a direction: 0 walks next links, any other value walks previous links.
 */
public class DirectedNodeIterator extends NodeIterator {
    public final int direction;

    public DirectedNodeIterator(OwnerNode start, OwnerNode next, int direction) {
        this.start = start;
        this.next = next;
        this.direction = direction;
    }
}
