package com.torlevik.meetingcall.videocall;

/**
 * Trims a path to the part from start to end (percent of its length), shifted by offset
 * (degrees of a full turn). A hidden trim path changes nothing.
 */
public class TrimPath {
    public final FloatAnimation start;
    public final FloatAnimation end;
    public final FloatAnimation offset;
    public final boolean hidden;

    public TrimPath(FloatAnimation start, FloatAnimation end, FloatAnimation offset, boolean hidden) {
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.hidden = hidden;
    }
}
