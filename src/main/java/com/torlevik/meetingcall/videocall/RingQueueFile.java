package com.torlevik.meetingcall.videocall;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file used as a ring buffer after a fixed header: positions past the end wrap round to the first
 * byte after the header.
 */
public final class RingQueueFile {
    public static final int HEADER_LENGTH = 16;
    public final RandomAccessFile file;
    public int fileLength;

    public RingQueueFile(RandomAccessFile file) throws IOException {
        this.file = file;
        this.fileLength = (int) file.length();
    }

    public final int wrapPosition(int position) {
        return position < fileLength ? position : (HEADER_LENGTH + position) - fileLength;
    }

    /**
     * Reads count bytes from position, continuing after the header when the end of the file is
     * reached.
     */
    public final void ringRead(int position, byte[] buffer, int offset, int count) throws IOException {
        int pos = wrapPosition(position);
        if (pos + count <= fileLength) {
            file.seek(pos);
            file.readFully(buffer, offset, count);
            return;
        }
        int beforeEof = fileLength - pos;
        file.seek(pos);
        file.readFully(buffer, offset, beforeEof);
        file.seek(HEADER_LENGTH);
        file.readFully(buffer, offset + beforeEof, count - beforeEof);
    }
}
