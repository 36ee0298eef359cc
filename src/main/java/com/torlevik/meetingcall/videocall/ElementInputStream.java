/*
 * Streams the bytes of one element stored in a RingQueueFile. The position wraps through the
 * queue's wrapPosition, and remaining counts down to zero, at which point both reads return -1.
 */
package com.torlevik.meetingcall.videocall;

import java.io.IOException;
import java.io.InputStream;

public final class ElementInputStream extends InputStream {
    public int position;
    public final RingQueueFile queue;
    public int remaining;

    public ElementInputStream(RingQueueFile queue, QueueElement element) {
        this.queue = queue;
        // element data starts after its 4-byte length header
        this.position = queue.wrapPosition(element.position + 4);
        this.remaining = element.length;
    }

    @Override
    public final int read() throws IOException {
        if (this.remaining == 0) {
            return -1;
        }
        RingQueueFile queueFile = this.queue;
        // Each single-byte read seeks and then reads one byte from the file.
        queueFile.file.seek(this.position);
        int value = queueFile.file.read();
        this.position = queueFile.wrapPosition(this.position + 1);
        this.remaining--;
        return value;
    }

    @Override
    public final int read(byte[] buffer, int offset, int count) throws IOException {
        if (buffer == null) {
            throw new NullPointerException("buffer");
        }
        // ORing offset and count gives a negative result if either one is negative, so a single
        // test covers both.
        if ((offset | count) < 0 || count > buffer.length - offset) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int available = this.remaining;
        if (available <= 0) {
            return -1;
        }
        // Reads are clamped to what is left. With 10 bytes remaining and count 64, the call
        // returns 10 and the next call returns -1.
        if (count > available) {
            count = available;
        }
        RingQueueFile queueFile = this.queue;
        queueFile.ringRead(this.position, buffer, offset, count);
        this.position = queueFile.wrapPosition(this.position + count);
        this.remaining -= count;
        return count;
    }
}
