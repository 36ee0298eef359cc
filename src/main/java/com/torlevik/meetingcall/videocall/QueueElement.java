package com.torlevik.meetingcall.videocall;

/**
 * Where one element sits in a RingQueueFile: the offset of its 4-byte length header, and its data
 * length.
 */
public final class QueueElement {
    public final int position;
    public final int length;

    public QueueElement(int position, int length) {
        this.position = position;
        this.length = length;
    }
}
