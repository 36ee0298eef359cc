/*
 * A value pair of a file name and its bytes, compared, hashed and printed by the array's contents
 * rather than by its identity.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Arrays;

public final class FileContents extends FileBase {
    public final String filename;
    public final byte[] contents;

    public FileContents(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FileBase)) {
            return false;
        }
        FileBase fileBase = (FileBase) o;
        return this.filename.equals(((FileContents) fileBase).filename) &&
                Arrays.equals(this.contents, ((FileContents) fileBase).contents);
    }

    @Override
    public final int hashCode() {
        // Mixes the name hash with the content hash through the multiplier 1000003, so two
        // instances with the same name and the same bytes hash alike, as equals requires.
        return (filename.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(contents);
    }

    @Override
    public final String toString() {
        String filename = this.filename;
        // Bytes print as signed decimals, e.g. the bytes 1 and -1 give [1, -1].
        String arrays = Arrays.toString(this.contents);

        return "File{filename=" + filename + ", contents=" + arrays + "}";
    }
}
